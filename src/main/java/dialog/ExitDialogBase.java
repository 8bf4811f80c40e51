package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * An exit-retention dialog: its continue button runs mContinueListener.
 */
public abstract class ExitDialogBase extends Dialog {
    public View.OnClickListener mContinueListener;

    public ExitDialogBase(Context context) {
        super(context, com.meltara.speech.voicereadsdk.R.style.XlxVoiceDialog);
    }
}
