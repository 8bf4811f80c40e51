package dialog;

import android.content.DialogInterface;

/**
 * When the guide's wait runs out, the guide goes on as if continue were tapped.
 */
public class OnGuideCloseListener implements Runnable {
    public final ExperienceGuideDialog dialog;

    public OnGuideCloseListener(ExperienceGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        if (dialog.mContinueListener != null) {
            dialog.mContinueListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
