/*
 * Reminder for a downloaded app that is not yet installed, showing the sponsor's logo and name.
 * Close only dismisses. Install dismisses, then gets the AdInstallTracker for this ad, log and
 * package and calls install on it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.download.AdInstallTracker;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;

import app.speech.ImageLoaderHelper;

/**
 * Reminds of an app that was downloaded but not installed, with a button that installs it.
 */
public class RetryInstallDialog extends Dialog {
    /**
     * result must be non-null; every view is filled from it once here, so later changes to it are
     * not shown.
     */
    public RetryInstallDialog(Context context, RetryInstallResult result) {
        super(context, R.style.XlxVoiceDialog);
        setContentView(R.layout.xlx_voice_dialog_speech_retry_install);
        ImageLoaderHelper.loadImage(context, result.getSponsorLogo(), (ImageView) findViewById(R.id.xlx_voice_iv_icon));
        ((TextView) findViewById(R.id.xlx_voice_tv_retry_tips)).setText(String.format("“%s”已下载完成，请点击安装", result.getSponsorName()));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.xlx_voice_tv_install).setOnClickListener(v -> {
            // Dismisses before starting the install, so the dialog is already closed if the
            // install call throws.
            dismiss();
            AdInstallTracker.getInstance(context, String.valueOf(result.getAdId()), String.valueOf(result.getLogId()), result.getPackageName()).install();
        });
    }
}
