/*
 * Forwards download and install events of the web location page to the page script. Progress and
 * completion send download_result with the ad name, package name, progress text and a done flag.
 * Installation sends install_result with the result quoted, and pauses are ignored.
 */
package app.listener;

import android.text.TextUtils;

import com.meltara.speech.download.AdInstallTracker;
import com.meltara.speech.voicereadsdk.bean.WebDownloadInfoBean;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

/**
 * 下载监听器
 */
public class WebDownloadStatusListener implements AdInstallTracker.DownloadStatusCallback {

    private final SpeechWebLocationActivity activity;

    public WebDownloadStatusListener(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        WebDownloadInfoBean downloadInfoBean = new WebDownloadInfoBean(activity.adDetail.adName, activity.adDetail.packageName, String.valueOf(progress), false);
        SpeechWebLocationActivity.notifyJs(activity, "download_result", downloadInfoBean);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDownloadComplete() {
        WebDownloadInfoBean downloadInfoBean = new WebDownloadInfoBean(activity.adDetail.adName, activity.adDetail.packageName, "100", true);
        SpeechWebLocationActivity.notifyJs(activity, "download_result", downloadInfoBean);
        // For advert type 3 with needGoBack set, completion steps the web view back until it has
        // no history left and then turns download mode off.
        if (TextUtils.equals(activity.adDetail.advertType, "3") && activity.needGoBack) {
            while (activity.webView.canGoBack()) {
                activity.webView.goBack();
            }
            SpeechWebLocationActivity.setDownloadMode(activity, false);
        }
    }

    @Override
    public void onInstalled(String result) {
        // Quoting makes the result a string literal in the script call, so abc is passed as "abc".
        activity.invokeJs("install_result", String.format("\"%s\"", result));
    }
}
