/*
 * Handles the give-up answer. Either way the loading dialog is dismissed; on success closeAll is
 * called on ActivityStack, and on error the error's message is shown as a toast.
 */
package app.experience;

import app.http.ApiCallback;
import app.http.ApiError;
import app.speech.ActivityStack;
import app.speech.ToastUtils;
import dialog.LoadingDialog;

/**
 * The give-up answer: the loading dialog goes; given up, every module page closes.
 */
public class GiveUpCallback extends ApiCallback<Object> {
    public final ExperienceManager manager;
    public final LoadingDialog loadingDialog;

    public GiveUpCallback(ExperienceManager manager, LoadingDialog loadingDialog) {
        this.manager = manager;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(Object data) {
        loadingDialog.dismiss();
        ActivityStack.Holder.INSTANCE.closeAll();
    }

    /**
     * For a network failure the message is the cause's message, or "null" when it had none.
     */
    @Override
    public void onError(ApiError error) {
        loadingDialog.dismiss();
        ToastUtils.show(error.message);
    }
}
