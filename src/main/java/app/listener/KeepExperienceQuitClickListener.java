/*
 * Handles the quit button of the keep-experience dialog: dismisses the dialog, tracks the click,
 * then reports the experience as finished with the ad's tag id and the activity's report data.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import app.speech.DebouncedClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;

import app.analytics.Analytics;
import report.ExperienceReporter;

/**
 * 保持体验弹窗 退出
 */
public class KeepExperienceQuitClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardSingleActivity activity;
    public final Dialog dialog;

    public KeepExperienceQuitClickListener(SpeechVoiceMultipleRewardSingleActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        dialog.dismiss();
        Analytics.track("keepexperience_taskretain_quit_click");

        // The last argument is passed as null, and adDetail must already be set on the activity
        // when this click arrives.
        ExperienceReporter.Holder.INSTANCE.reportFinish(activity, activity.adDetail.getTagId(), activity.getReportData(), null);
    }
}
