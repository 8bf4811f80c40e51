/*
 * Builds the quit-tip dialog and wires both buttons in its constructor. The confirm view only
 * dismisses, while the cancel view dismisses and then calls closeAll on the shared ActivityStack.
 * messageView is kept so callers can set the text.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;

/**
 * Asks a user who leaves a web task (1 browse, 2 interact) to stay; "continue" only closes it.
 */
public class ExitDialog extends Dialog {
    public int dialogType;
    public TextView messageView;
    public TextView continueView;
    public TextView quitView;

    public ExitDialog(Context context) {
        super(context, R.style.XlxVoiceDialog);
        setContentView(R.layout.xlx_voice_dialog_web_reward_quite_tip);
        messageView = findViewById(R.id.xlx_voice_tv_content);
        continueView = findViewById(R.id.xlx_voice_tv_confirm);
        quitView = findViewById(R.id.xlx_voice_tv_cancel);
        continueView.setOnClickListener(v -> dismiss());
        quitView.setOnClickListener(v -> {
            dismiss();
            // The dialog is dismissed before closeAll runs, so it is gone before any page is
            // closed.
            app.speech.ActivityStack.Holder.INSTANCE.closeAll();
        });
    }
}
