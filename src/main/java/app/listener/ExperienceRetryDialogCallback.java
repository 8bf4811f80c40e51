/*
 * Confirming the retry dialog dismisses it, resets the live activity's retry counter to zero and
 * starts playback again, so the retry begins from a fresh count.
 */
package app.listener;

import com.meltara.speech.landing.LiveActivity;

import dialog.ConfirmDialog;

/**
 * 关闭对话框回调
 */
public class ExperienceRetryDialogCallback implements ConfirmDialog.Callback {

    public final LiveActivity activity;

    public ExperienceRetryDialogCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();

        // 再试一次
        activity.retryCount = 0;
        activity.retryPlay();
    }

}
