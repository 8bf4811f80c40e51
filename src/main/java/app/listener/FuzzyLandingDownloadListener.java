/*
 * Mirrors the download state of the fuzzy landing page onto its download button. A pause shows a
 * continue label. Progress first stops any running button animation and then sets the progress.
 * Completion and installation both set the button text from overPageResult's button message,
 * falling back to a fixed install or open label when that result has not arrived.
 */
package app.listener;

import com.meltara.speech.download.AdInstallTracker;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;

/**
 * 下载监听器
 */
public class FuzzyLandingDownloadListener implements AdInstallTracker.DownloadStatusCallback {

    private final SpeechVoicePopupFuzzyLandingActivity activity;

    public FuzzyLandingDownloadListener(SpeechVoicePopupFuzzyLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {
        activity.downloadButton.setPause("继续");
    }

    @Override
    public void onDownloadComplete() {
        activity.downloadButton.setText(activity.overPageResult != null ? activity.overPageResult.getButtonMsg() : "安装");
    }

    @Override
    public void onProgress(int progress) {
        if (activity.animationDisposable != null) {
            // Clearing the field after dispose means later progress calls skip this step.
            activity.animationDisposable.dispose();
            activity.animationDisposable = null;
        }

        activity.downloadButton.setProgress(progress);
    }

    @Override
    public void onInstalled(String result) {
        activity.downloadButton.setText(activity.overPageResult != null ? activity.overPageResult.getButtonMsg() : "打开");
    }
}
