/*
 * Runs deferred work when a dialog on the browse screen is dismissed. Two flags on the activity
 * request a countdown start and a browse resume, and the countdown is handled first. Each flag is
 * cleared after its action runs, so a later dismissal does nothing unless the flag is set again.
 */
package app.listener;

import android.content.DialogInterface;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

public class BrowseDialogDismissListener implements DialogInterface.OnDismissListener {

    private final SpeechVoiceBrowseWebViewActivity activity;

    public BrowseDialogDismissListener(SpeechVoiceBrowseWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.countDownOnDismiss) {
            activity.startCountDown();
            SpeechVoiceBrowseWebViewActivity.setCountDownOnDismiss(activity,false);
        }

        if (activity.resumeOnDismiss) {
            activity.resumeBrowse();
            SpeechVoiceBrowseWebViewActivity.setResumeOnDismiss(activity,false);
        }
    }
}
