/*
 * Handles a debounced tap on the experience quit control by logging an analytics event and then
 * running the activity's normal back handling.
 */
package app.listener;

import android.view.View;

import app.analytics.Analytics;
import app.speech.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

public class ExperienceQuitClickListener extends DebouncedClickListener {

    private final SpeechVoiceMultipleRewardLandingActivity activity;

    public ExperienceQuitClickListener(SpeechVoiceMultipleRewardLandingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The event is sent before onBackPressed, which may finish the activity.
        Analytics.track("experience_quit_click");
        activity.onBackPressed();
    }
}
