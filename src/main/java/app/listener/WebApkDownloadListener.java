/*
 * Handles APK downloads started from a WebView. Each URL maps to a fixed file in the app's
 * download folder. An existing file is either reported as still downloading or installed.
 * Otherwise a download is queued with the ad's details, and an H5 landing activity is flagged as
 * having started one.
 */
package app.listener;

import android.app.Activity;
import android.os.Environment;
import android.webkit.DownloadListener;

import app.speech.ApkInstaller;
import app.util.Md5Utils;
import app.speech.ToastUtils;

import com.meltara.speech.download.DownloadHelper;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

import java.io.File;

/**
 * 网页下载
 */
public class WebApkDownloadListener implements DownloadListener {


    public final Activity activity;
    public final SingleAdDetailResult adDetail;
    public final DownloadHelper downloadHelper;

    public WebApkDownloadListener(Activity activity, SingleAdDetailResult adDetail, DownloadHelper downloadHelper) {
        this.activity = activity;
        this.adDetail = adDetail;
        this.downloadHelper = downloadHelper;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The file name is the MD5 of the URL plus .apk, for example <downloads>/<md5 of url>.apk,
        // so repeat downloads of one URL always target the same file.
        String savePath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + Md5Utils.md5(url) + ".apk";

        // 本地已有文件
        if (new File(savePath).exists()) {
            if (downloadHelper.isDownloading(savePath)) {
                ToastUtils.show("正在下载中...");
                return;
            }
            // A file that exists but is neither downloading nor complete falls through and is
            // downloaded again to the same path.
            if (downloadHelper.isDownloaded(savePath)) {
                ApkInstaller.installApk(activity, savePath);
                return;
            }
        }

        // The H5 landing's started flag is set before queuing. Title, description, log id and tag id
        // are taken from adDetail.
        if (activity instanceof SpeechWebLocationActivity) {
            // Only the H5 landing activity tracks this flag; other activities just queue the
            // download.
            SpeechWebLocationActivity.setDownloadStarted((SpeechWebLocationActivity) activity, true);
        }
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setUrl(url);
        downloadInfo.setSavePath(savePath);
        downloadInfo.setTitle(adDetail.adName);
        downloadInfo.setDescription(adDetail.adContent);
        downloadInfo.setLogId(adDetail.logId);
        downloadInfo.setTagId(adDetail.tagId);
        // 下载
        downloadHelper.download(downloadInfo);
        ToastUtils.showToast("开始下载...", false);
    }
}
