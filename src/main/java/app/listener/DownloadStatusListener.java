/*
 * Shows download and install progress on the popup landing page's action button. When a result
 * page is loaded, its button message is used for the installed and completed states; otherwise
 * fixed labels are shown.
 */
package app.listener;

import android.os.Build;

import anim.DownloadButtonAnimator;
import com.meltara.speech.download.AdInstallTracker;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;

public class DownloadStatusListener implements AdInstallTracker.DownloadStatusCallback {

    private final SpeechVoicePopupWhiteLandingActivity activity;

    public DownloadStatusListener(SpeechVoicePopupWhiteLandingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onInstalled(String fileSavePath) {
        activity.actionButton.setText(activity.overPageResult != null ? activity.overPageResult.getButtonMsg() : "打开");
    }

    @Override
    public void onDownloadComplete() {
        DownloadButtonAnimator.reset(activity.progressView);

        activity.actionButton.setText(activity.overPageResult != null ? activity.overPageResult.getButtonMsg() : "安装");
    }

    @Override
    public void onProgress(int percentage) {
        // The doubled percent sign prints a literal %, so a percentage of 42 ends the label with
        // "(42%)".
        activity.actionButton.setText(String.format("正在加速下载中(%d%%)", percentage));

        // The progress animation runs only on API 23 and above; older devices get only the label
        // change.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            DownloadButtonAnimator.update(activity.progressView,percentage);
        }
    }

    @Override
    public void onPause() {
        activity.actionButton.setText("继续");
    }
}
