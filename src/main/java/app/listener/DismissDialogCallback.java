/*
 * When the confirm dialog is accepted, the live page requests its over page, and then the dialog
 * instance passed in at construction is dismissed.
 */
package app.listener;

import com.meltara.speech.landing.LiveActivity;

import dialog.ConfirmDialog;

/**
 * 关闭对话框回调
 */
public class DismissDialogCallback implements ConfirmDialog.Callback {

    public final LiveActivity page;
    public final ConfirmDialog dialog;

    public DismissDialogCallback(LiveActivity page, ConfirmDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(ConfirmDialog confirmDialog) {
        page.requestOverPage();
        dialog.dismiss();
    }
}
