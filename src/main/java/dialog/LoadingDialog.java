package dialog;

import android.app.Dialog;
import android.content.Context;

import com.meltara.speech.voicereadsdk.R;

/**
 * A spinner shown while a page loads its data.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.XlxVoiceDialog);
        setContentView(R.layout.xlx_voice_dialog_loading);
        setCancelable(false);
    }
}
