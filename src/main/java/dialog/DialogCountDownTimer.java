/*
 * A CountDownTimer tied to one CountdownDialog: it shows the whole seconds left and dismisses the
 * dialog when time runs out.
 */
package dialog;

import android.os.CountDownTimer;

/**
 * Counts the reward popup's seconds down, then closes it.
 */
public class DialogCountDownTimer extends CountDownTimer {
    public final CountdownDialog dialog;

    public DialogCountDownTimer(CountdownDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up: 1,500 ms left shows 2s, and 1 ms shows 1s.
        dialog.countDownText.setText(String.format("%ds", (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        // dismiss goes through CountdownDialog.dismiss, which cancels this same, already finished
        // timer.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
