/*
 * When the entry animation it listens to ends, it fades the tip view and the bottom view of the
 * single enter page to full opacity; both 300 ms fades start together.
 */
package app.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

/**
 * 动画结束后渐显视图
 */
public class SingleEnterAnimatorListener extends AnimatorListenerAdapter {
    private final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public SingleEnterAnimatorListener(SpeechVoiceMultipleRewardSingleEnterActivity activity) {this.activity = activity;}

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.tipView.animate().alpha(1).setDuration(300).start();
        activity.bottomView.animate().alpha(1).setDuration(300).start();
    }
}
