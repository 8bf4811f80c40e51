/*
 * Handler for the ask button on the mission continue page. It records
 * keepexperience_ask_page_click and then calls the activity's static continueMission, the same
 * call the close dialog's continue button makes.
 */
package app.listener;

import android.view.View;

import app.analytics.Analytics;
import app.speech.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardMissionContinueActivity;

/**
 * 点击问问
 */
public class MissionContinueAskClickListener extends DebouncedClickListener {

    private final SpeechVoiceMultipleRewardMissionContinueActivity activity;

    public MissionContinueAskClickListener(SpeechVoiceMultipleRewardMissionContinueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Analytics.track("keepexperience_ask_page_click");
        SpeechVoiceMultipleRewardMissionContinueActivity.continueMission(activity);
    }
}
