/*
 * Passes one web page's download events on to every callback registered on the AdInstallTracker
 * for the ad in the activity's webConfig. When the download completes, it also installs the
 * downloaded file. The tracker's callback list is fetched again on each event rather than held by
 * this listener.
 */
package app.listener;

import com.meltara.speech.download.AdInstallTracker;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

import java.util.List;

import app.speech.ApkInstaller;

/**
 * The web page's download, told to the pages that follow the ad's app (its tracker's callbacks);
 * the finished APK is installed.
 */
public class WebPageDownloadListener implements AdInstallTracker.DownloadStatusCallback {

    private final SpeechWebViewActivity activity;

    public WebPageDownloadListener(SpeechWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * The tracker is looked up by the ad id, log id and package name read from activity.webConfig
     * at the time of the call.
     */
    private List<AdInstallTracker.DownloadStatusCallback> callbacks() {
        SingleAdDetailResult ad = activity.webConfig;
        return AdInstallTracker.getInstance(activity, ad.adId, ad.logId, ad.packageName).callbacks;
    }

    @Override
    public void onProgress(int percentage) {
        for (AdInstallTracker.DownloadStatusCallback callback : callbacks()) {
            callback.onProgress(percentage);
        }
    }

    @Override
    public void onPause() {
        for (AdInstallTracker.DownloadStatusCallback callback : callbacks()) {
            callback.onPause();
        }
    }

    @Override
    public void onDownloadComplete() {
        for (AdInstallTracker.DownloadStatusCallback callback : callbacks()) {
            callback.onDownloadComplete();
        }
        // Installation starts only after every callback has heard of completion. The path comes
        // from the activity downloader's lastDownloaded, not from this event.
        ApkInstaller.installApk(activity, activity.downloader.lastDownloaded);
    }

    @Override
    public void onInstalled(String fileSavePath) {
        for (AdInstallTracker.DownloadStatusCallback callback : callbacks()) {
            callback.onInstalled(fileSavePath);
        }
    }
}
