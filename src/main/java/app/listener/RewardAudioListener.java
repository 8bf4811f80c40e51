/*
 * Audio listener for the single-enter reward screen. When playback ends it marks the play state
 * for non-zero indexes, detaches itself from the player and starts the enter animation. When that
 * finishes, the reward count animates from the start value to the target over 800 ms.
 */
package app.listener;

import android.animation.ValueAnimator;
import android.view.View;

import app.speech.FormatUtils;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

public class RewardAudioListener implements IAudioListener {

    public final SingleEnterSuccessCallback host;

    public RewardAudioListener(SingleEnterSuccessCallback host) {
        this.host = host;
    }

    @Override
    public void playReady() {
    }

    @Override
    public void playEnd(int playIndex) {
        if (playIndex != 0) {
            SpeechVoiceMultipleRewardSingleEnterActivity.updatePlayState(host.activity, true);
        }
        // The listener is removed before the enter animation is handed the same player.
        host.activity.audioPlayer.setAudioListener(null);

        SpeechVoiceMultipleRewardSingleEnterActivity activity = host.activity;
        activity.enterAnimation.start(activity.audioPlayer, 0, () -> startRewardAnimation(activity));
    }

    public static void startRewardAnimation(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        activity.rewardLayout.setVisibility(View.VISIBLE);

        // isWhole is computed once from the target count and handed to the update listener.
        float rewardCount = activity.targetReward.getRewardCount();
        boolean isWhole = FormatUtils.isWhole(rewardCount);

        ValueAnimator animator = ValueAnimator.ofFloat(activity.getStartReward().getRewardCount(), rewardCount);
        animator.setDuration(800);
        animator.addUpdateListener(new SingleEnterAnimatorUpdateListener(activity,isWhole));
        animator.addListener(new SingleEnterAnimatorEndListener(activity));

        animator.start();
    }

}
