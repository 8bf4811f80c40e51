package dialog;

import android.app.Dialog;
import android.content.Context;

import com.meltara.speech.voicereadsdk.R;

/**
 * Shows the screenshot task's example picture large; a tap closes it.
 */
public class UploadPictureDialog extends Dialog {
    public Callback callback;

    public UploadPictureDialog(Context context) {
        super(context, R.style.XlxVoiceDialog);
        setContentView(R.layout.xlx_voice_dialog_upload_picture_amplification);
        findViewById(R.id.xlx_voice_iv_picture).setOnClickListener(v -> dismiss());
    }

    public interface Callback {
    }
}
