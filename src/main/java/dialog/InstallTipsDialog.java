/*
 * Install prompt showing the given tips. Confirm reports BUTTON_POSITIVE to mInstallListener, and
 * cancel just dismisses.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;

/**
 * After the download: asks to install the app, with the ad's install tips.
 */
public class InstallTipsDialog extends Dialog {
    public DialogInterface.OnClickListener mInstallListener;

    public InstallTipsDialog(Context context, String installTips) {
        super(context, R.style.XlxVoiceDialog);
        setContentView(R.layout.xlx_voice_dialog_start_install_hint);
        ((TextView) findViewById(R.id.xlx_voice_tv_content)).setText(installTips);
        findViewById(R.id.xlx_voice_tv_confirm).setOnClickListener(v -> {
            if (mInstallListener != null) {
                // Confirm does not dismiss, and with no listener set it does nothing.
                mInstallListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
        });
        findViewById(R.id.xlx_voice_tv_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * A call while the dialog is already shown does nothing, so repeated calls never show it
     * twice.
     */
    public void showInstallTips() {
        if (!isShowing()) {
            show();
        }
    }
}
