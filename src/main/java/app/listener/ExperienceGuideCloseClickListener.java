/*
 * Close button handler for the experience guide page: it finishes the activity and then records
 * the experience_guide_close_click event through the activity's trackEvent.
 */
package app.listener;

import android.view.View;

import app.speech.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardExperienceGuideActivity;

/**
 * 关闭按钮点击监听器
 */
public class ExperienceGuideCloseClickListener extends DebouncedClickListener {

    private final SpeechVoiceMultipleRewardExperienceGuideActivity activity;

    public ExperienceGuideCloseClickListener(SpeechVoiceMultipleRewardExperienceGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
        activity.trackEvent("experience_guide_close_click");
    }
}
