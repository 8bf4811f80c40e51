/*
 * Tracks one ad's app through download, install and launch, with one shared tracker per ad and
 * package from getInstance. download enqueues an OkDownload task into a .part file beside apkFile
 * and fans progress out to the registered callbacks. On success it renames the part file to
 * apkFile, notifies the callbacks, sends the download-complete broadcast to this app and
 * optionally installs. A non-null task marks a download in flight; landing records that the user
 * acted on the ad.
 */
package com.meltara.speech.download;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.liulishuo.okdownload.DownloadTask;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.analytics.Analytics;
import app.speech.ApkInstaller;

/**
 * One ad's app: downloads its APK (OkDownload), tells the callbacks and the page broadcast
 * "com.meltara.speech.download_complete" how the download goes, installs and opens it.
 */
public class AdInstallTracker {
    public static final String ACTION_DOWNLOAD_COMPLETE = "com.meltara.speech.download_complete";
    /**
     * Keyed by adId and packageName; entries are only ever added, so each pair keeps one tracker
     * for the process.
     */
    private static final Map<String, AdInstallTracker> TRACKERS = new HashMap<>();

    public final Context context;
    public final String adId;
    public final String logId;
    public final String packageName;
    public final File apkFile;
    /**
     * Copy-on-write so pages can add or remove callbacks while a download callback iterates the
     * list.
     */
    public final List<DownloadStatusCallback> callbacks = new CopyOnWriteArrayList<>();
    public DownloadTask task;
    public boolean landing;

    private AdInstallTracker(Context context, String adId, String logId, String packageName) {
        // Keeps the application context, since the tracker sits in a static map beyond any page
        // that created it.
        this.context = context.getApplicationContext();
        this.adId = adId;
        this.logId = logId;
        this.packageName = packageName;
        File dir = this.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The app-specific downloads directory on external storage, or internal files when that is
        // null. The name is packageName plus .apk, so two ads for one package share the file.
        apkFile = new File(dir != null ? dir : this.context.getFilesDir(), packageName + ".apk");
    }

    public static synchronized AdInstallTracker getInstance(Context context, String adId, String logId, String packageName) {
        // For example, adId a1 and package p give key a1|p; once a tracker exists, the logId and
        // context of later calls are ignored.
        String key = adId + "|" + packageName;
        AdInstallTracker tracker = TRACKERS.get(key);
        if (tracker == null) {
            tracker = new AdInstallTracker(context, adId, logId, packageName);
            TRACKERS.put(key, tracker);
        }
        return tracker;
    }

    public boolean isInstalled() {
        return ApkInstaller.isPackageInstalled(context, packageName);
    }

    public boolean isDownloading() {
        return task != null;
    }

    public boolean isDownloaded() {
        // A non-empty file left from an earlier run counts as downloaded. apkFile only appears by
        // rename after a completed transfer, so a partial download never counts.
        return !isDownloading() && apkFile.isFile() && apkFile.length() > 0;
    }

    /**
     * True once the user went on from the landing page to the app (download, install or open)
     * or to its info page.
     */
    public boolean isLanding() {
        return landing;
    }

    public void install() {
        landing = true;
        ApkInstaller.installApk(context, apkFile.getAbsolutePath());
    }

    /**
     * The ad's click: opens the app when installed, else installs or downloads it.
     */
    public void track(SingleAdDetailResult adDetail, String reportKey) {
        Analytics.track(reportKey);
        if (isInstalled()) {
            landing = true;
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // NEW_TASK is needed because context is the application context, which has no task of
            // its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            download(adDetail, true);
        }
    }

    public void download(SingleAdDetailResult adDetail, boolean installWhenDone) {
        landing = true;
        if (isDownloaded()) {
            install();
            return;
        }
        // A second call while a task runs, or an ad without a URL, does nothing beyond setting
        // landing.
        if (isDownloading() || adDetail.downloadUrl == null) {
            return;
        }
        // Downloads into name.apk.part so that apkFile exists only after a complete transfer.
        File partFile = new File(apkFile.getPath() + ".part");
        // passIfAlreadyCompleted is false, so the library does not skip the transfer on an earlier
        // completed record.
        task = DownloadHelper.enqueue(context, adDetail.downloadUrl, partFile, false, percent -> {
            for (DownloadStatusCallback callback : callbacks) {
                callback.onProgress(percent);
            }
        }, completed -> {
            // Cleared first so isDownloading and isDownloaded already show the end when the
            // callbacks below run.
            task = null;
            // A transfer that ended without completing, or a rename that failed, is reported as
            // onPause; renameTo is not reached when completed is false.
            if (!completed || !partFile.renameTo(apkFile)) {
                for (DownloadStatusCallback callback : callbacks) {
                    callback.onPause();
                }
                return;
            }
            for (DownloadStatusCallback callback : callbacks) {
                callback.onDownloadComplete();
            }
            // setPackage limits the broadcast to this app; the extra names the package that
            // finished.
            context.sendBroadcast(new Intent(ACTION_DOWNLOAD_COMPLETE).setPackage(context.getPackageName()).putExtra("packageName", packageName));
            if (installWhenDone) {
                install();
            }
        });
    }

    public interface DownloadStatusCallback {
        void onInstalled(String fileSavePath);

        void onDownloadComplete();

        void onProgress(int percentage);

        void onPause();
    }
}
