/*
 * Confirming the live quit dialog dismisses it, tracks the quit click and then closes every
 * activity held in the shared activity stack.
 */
package app.listener;

import app.speech.ActivityStack;

import com.meltara.speech.landing.LiveActivity;

import app.analytics.Analytics;
import dialog.ConfirmDialog;

/**
 * 关闭对话框回调
 */
public class LiveQuitDialogCallback implements ConfirmDialog.Callback {

    public final LiveActivity activity;

    public LiveQuitDialogCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        // 打点
        Analytics.track("live_quit_click");

        ActivityStack.Holder.INSTANCE.closeAll();
    }
}
