/*
 * A non-cancelable two-button dialog. Each button hands the dialog to its Callback when one is
 * set, and otherwise just dismisses. The listeners are public fields read at click time, so they
 * may be assigned after construction.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;

/**
 * A title, a message and two buttons; each button hands the dialog to its callback.
 */
public class ConfirmDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public TextView cancelView;
    public TextView confirmView;
    public Callback cancelListener;
    public Callback confirmListener;

    public ConfirmDialog(Context context) {
        super(context, R.style.XlxVoiceDialog);
        setContentView(R.layout.xlx_voice_dialog_alert);
        // Back presses and outside touches cannot close it.
        setCancelable(false);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        messageView = findViewById(R.id.xlx_voice_tv_content);
        cancelView = findViewById(R.id.xlx_voice_tv_cancel);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        // Cancel reuses the Callback's single onConfirm method; when a listener is set, the dialog
        // stays open unless that listener dismisses it.
        cancelView.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onConfirm(this);
            } else {
                dismiss();
            }
        });
        // Confirm behaves the same way: it calls its listener instead of dismissing, so closing is
        // up to the listener.
        confirmView.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm(this);
            } else {
                dismiss();
            }
        });
    }

    public interface Callback {
        void onConfirm(ConfirmDialog dialog);
    }
}
