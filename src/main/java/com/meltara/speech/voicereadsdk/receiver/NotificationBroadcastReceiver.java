/*
 * Handles a tap on a download notification using the extras packageName, notifyId, adId and logId.
 * It first dismisses the notification. It then launches the package if it is installed, or
 * otherwise asks AdInstallTracker to install the download for that ad and log.
 */
package com.meltara.speech.voicereadsdk.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltara.speech.download.AdInstallTracker;

import app.speech.ApkInstaller;

/**
 * A tap on a download notification: opens the app when installed, else installs the download.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("packageName");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // notifyId falls back to 0 when the extra is missing.
            manager.cancel(intent.getIntExtra("notifyId", 0));
        }
        if (ApkInstaller.isPackageInstalled(context, packageName)) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // A receiver has no activity task, so the launch needs FLAG_ACTIVITY_NEW_TASK.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        } else {
            AdInstallTracker.getInstance(context, intent.getStringExtra("adId"), intent.getStringExtra("logId"), packageName).install();
        }
    }
}
