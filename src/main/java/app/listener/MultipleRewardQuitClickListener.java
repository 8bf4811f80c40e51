/*
 * Handles a debounced quit tap on the multiple-reward page by logging an event named for the
 * reward mode and then running the activity's back handling.
 */
package app.listener;

import android.view.View;

import app.analytics.Analytics;
import app.speech.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;

public class MultipleRewardQuitClickListener extends DebouncedClickListener {

    private final SpeechVoiceMultipleRewardSingleActivity activity;

    public MultipleRewardQuitClickListener(SpeechVoiceMultipleRewardSingleActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Experience rewards log experience_quit_click; every other mode logs
        // keepexperience_quit_click.
        Analytics.track(activity.rewardInfo.isExperience() ? "experience_quit_click" : "keepexperience_quit_click");
        activity.onBackPressed();
    }
}
