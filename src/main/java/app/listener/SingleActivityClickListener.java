/*
 * Button handler for the single reward page. It records keepexperience_page_click only when the
 * reward is not already in experience, then stops the count-down before jumping to the experience
 * in every case.
 */
package app.listener;

import android.view.View;

import app.analytics.Analytics;
import app.speech.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;

/**
 * 按钮点击监听，非体验状态时上报点击
 */
public class SingleActivityClickListener extends DebouncedClickListener {
    private final SpeechVoiceMultipleRewardSingleActivity activity;

    public SingleActivityClickListener(SpeechVoiceMultipleRewardSingleActivity activity) { this.activity = activity; }

    @Override
    public void onDebouncedClick(View v) {
        if (!activity.rewardInfo.isExperience()) {
            Analytics.track("keepexperience_page_click");
        }
        activity.stopCountDown();
        activity.jumpToExperience();
    }
}
