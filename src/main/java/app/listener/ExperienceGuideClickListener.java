/*
 * On a debounced click, and only while the activity's clickEnabled flag is true, tracks the guide
 * click, sets result code 274 for the caller and finishes the guide page.
 */
package app.listener;

import android.view.View;

import app.speech.DebouncedClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardExperienceGuideActivity;

/**
 * 试玩引导页
 */
public class ExperienceGuideClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardExperienceGuideActivity activity;

    public ExperienceGuideClickListener(SpeechVoiceMultipleRewardExperienceGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // While the flag is false, clicks are silently ignored.
        if (activity.clickEnabled) {
            activity.trackEvent("experience_guide_click");
            activity.setResult(274);
            activity.finish();
        }
    }
}
