/*
 * Confirm callback for a ConfirmDialog that dismisses the dialog and then calls closeAll on the
 * shared ActivityStack holder; the activity passed to the constructor is not kept.
 */
package app.listener;

import dialog.ConfirmDialog;
import app.speech.ActivityStack;
import com.meltara.speech.landing.LiveActivity;

/**
 * 确认后关闭弹窗并关闭所有页面
 */
public class DialogDismissListener implements ConfirmDialog.Callback {

    private final ConfirmDialog dialog;

    public DialogDismissListener(LiveActivity activity, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(ConfirmDialog confirmDialog) {
        dialog.dismiss();
        ActivityStack.Holder.INSTANCE.closeAll();
    }
}
