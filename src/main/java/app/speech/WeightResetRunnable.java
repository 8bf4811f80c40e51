/*
 * Restores the owner panel's content view to a LinearLayout weight of 1 when run.
 */
package app.speech;

import android.widget.LinearLayout;

public class WeightResetRunnable implements Runnable{
    public final KeyboardPanel owner;

    @Override
    public void run() {
        // The cast requires the content view's parent to be a LinearLayout; other layout params
        // throw ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) owner.contentView.getLayoutParams();
        lp.weight = 1;
        owner.contentView.setLayoutParams(lp);
    }

    public WeightResetRunnable(KeyboardPanel kp) {
        owner = kp;
    }
}
