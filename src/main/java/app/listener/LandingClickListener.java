/*
 * Click listener that makes the reward landing activity run prepareLanding and then openLanding,
 * in that order, on each click, with no debouncing.
 */
package app.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

public class LandingClickListener implements View.OnClickListener  {
    public final SpeechVoiceMultipleRewardLandingActivity activity;
    public LandingClickListener(SpeechVoiceMultipleRewardLandingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prepareLanding();
        activity.openLanding();
    }
}
