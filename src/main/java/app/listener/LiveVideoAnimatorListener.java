/*
 * Drives the fly view around an accessory update. At the start it tilts the view and makes it
 * opaque. At the end it fades the view out, applies the accessory and shows the accessory layout.
 */
package app.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;

/**
 * 视频直播动画监听器
 */
public class LiveVideoAnimatorListener extends AnimatorListenerAdapter {

    public final SpeechVoiceLiveVideoH5Activity activity;
    public final LiveVideoAccessory accessory;

    public LiveVideoAnimatorListener(SpeechVoiceLiveVideoH5Activity activity, LiveVideoAccessory accessory) {
        this.activity = activity;
        this.accessory = accessory;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Ten degrees matches PathAnimationUpdateListener's rotation at fraction 0 (10 + 0 × 20).
        activity.flyView.setRotation(10);
        activity.flyView.setAlpha(1);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // The 50 ms fade runs asynchronously, alongside the data update below rather than before
        // it.
        activity.flyView.animate().alpha(0).setDuration(50).start();

        // 数据更新
        activity.updateAccessory(accessory);

        activity.accessoryLayout.setVisibility(View.VISIBLE);
    }
}
