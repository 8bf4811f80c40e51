/*
 * Links the accessory card's exit animation to the cart animation on the live video page. When the
 * card animation ends, the card becomes invisible and the cart plays a squash and then a bounce on
 * its vertical scale. The bounce carries a LiveVideoStartAnimatorListener, so the next path
 * animation begins when the bounce begins.
 */
package app.listener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;

/**
 * 动画结束后隐藏视图并播放缩放动画
 */
public class LiveVideoAnimationEndListener implements Animation.AnimationListener {
    private final SpeechVoiceLiveVideoH5Activity activity;
    private final LiveVideoAccessory accessory;

    public LiveVideoAnimationEndListener(SpeechVoiceLiveVideoH5Activity activity, LiveVideoAccessory accessory) {
        this.activity = activity;
        this.accessory = accessory;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the card's space in the layout, so nearby views do not
        // shift.
        activity.accessoryCardView.setVisibility(View.INVISIBLE);

        // 购物车缩放动画
        // The cart squashes to 60% height over 400 ms, then bounces 0.6 → 1.2 → 1 over 800 ms, for
        // 1200 ms in total.
        ObjectAnimator squash = ObjectAnimator.ofFloat(activity.cartView, "scaleY", 1f, 0.6f);
        squash.setDuration(400);

        ObjectAnimator bounce = ObjectAnimator.ofFloat(activity.cartView, "scaleY", 0.6f, 1.2f, 1f);
        bounce.addListener(new LiveVideoStartAnimatorListener(activity, accessory));
        bounce.setDuration(800);
        AnimatorSet animatorSet = new AnimatorSet();
        // Sequential play is what holds back the bounce, and with it the path animation, until the
        // squash has finished.
        animatorSet.playSequentially(squash, bounce);
        animatorSet.start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
