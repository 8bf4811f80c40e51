/*
 * Reacts to the web page's enter animation. The content layout becomes visible when the animation
 * starts. When it ends, voice playback is closed through the default EventBus, the activity is
 * marked as having entered, and the countdown is reset.
 */
package app.listener;

import android.view.View;
import android.view.animation.Animation;

import com.meltara.speech.voicereadsdk.bean.EventBusEntity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * web页动画
 */
public class PageEnterAnimationListener implements Animation.AnimationListener {

    public final SpeechWebLocationActivity activity;

    public PageEnterAnimationListener(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 关闭播报
        EventBus.getDefault().post(EventBusEntity.createCloseVoice());
        // The flag is set before onEnterAnimationEnd is called, so that method already sees the
        // animation as ended.
        SpeechWebLocationActivity.setEnterAnimationEnd(activity, true);
        activity.onEnterAnimationEnd();
        activity.dispatchAction("resetTime", null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
