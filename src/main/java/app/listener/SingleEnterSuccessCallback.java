/*
 * Loads the single-entry page data. On success it stores the page info, shows the entry tip and
 * plays the page's voice audio; on failure it marks the activity's load as failed.
 */
package app.listener;

import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

import app.http.ApiCallback;
import app.http.ApiError;

public class SingleEnterSuccessCallback extends ApiCallback {

    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public SingleEnterSuccessCallback(SpeechVoiceMultipleRewardSingleEnterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(ApiError apiError) {
        super.onError(apiError);
        SpeechVoiceMultipleRewardSingleEnterActivity.setLoadFailed(activity,true);
    }

    @Override
    public void onSuccess(Object o) {
        ExperienceAdvertPageInfo experienceAdvertPageInfo = (ExperienceAdvertPageInfo) o;

        activity.pageInfo = experienceAdvertPageInfo;

        activity.enterTipView.setText(experienceAdvertPageInfo.getEnterTip());

        if (activity.audioEndEnabled) {
            // The audio listener is attached before play is called, and only when audioEndEnabled
            // is set; otherwise playback runs without it.
            activity.audioPlayer.setAudioListener(new RewardAudioListener(this));
        }

        activity.audioPlayer.play(experienceAdvertPageInfo.getVoiceUrlNoReadingReward());
    }
}
