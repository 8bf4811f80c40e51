/*
 * Marks the single-enter activity's animation as finished through its static setter when the
 * attached animator ends; Android also calls onAnimationEnd after a cancel.
 */
package app.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

/**
 * 动画结束监听
 */
public class SingleEnterAnimatorEndListener extends AnimatorListenerAdapter {

    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public SingleEnterAnimatorEndListener(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        SpeechVoiceMultipleRewardSingleEnterActivity.setAnimationFinished(activity, true);
    }
}
