/*
 * Keeps per-download progress notifications current and builds the broadcast PendingIntent they
 * fire when tapped. Each download is keyed by the hash of package name plus ad id. A builder for
 * that key must already be in progressBuilders, and the static notificationManager must be set,
 * before updateProgress posts anything. progressMap holds the last posted percentage, so repeated
 * values are dropped.
 */
package app.speech;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import com.meltara.speech.voicereadsdk.receiver.NotificationBroadcastReceiver;

import java.util.HashMap;

public class DownloadNotifier {

    /**
     * All three maps share the notifyId key computed in updateProgress.
     */
    public static HashMap<Integer, NotificationCompat.Builder> progressBuilders = new HashMap<>();
    public static HashMap<Integer, String> subTexts = new HashMap<>();
    public static HashMap<Integer, Integer> progressMap = new HashMap<>();

    public static NotificationManager notificationManager;
    public static Context context;

    public static PendingIntent buildPendingIntent(int notifyId, Context context, String adId
            , String logId, String packageName) {
        int flag = 0;
        if (Build.VERSION.SDK_INT >= 23) {
            flag = PendingIntent.FLAG_IMMUTABLE;
        }
        //实现跳转PendingIntent 发送广播
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        intent.putExtra("MediaPackageName", context.getPackageName());
        intent.putExtra("adId", adId);
        intent.putExtra("notifyId", notifyId);
        intent.putExtra("logId", logId);
        intent.putExtra("packageName", packageName);
        // Using notifyId as the request code gives each download its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras when it is rebuilt.
        return PendingIntent.getBroadcast(context, notifyId, intent, flag | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @SuppressLint("RestrictedApi")
    public static void updateProgress(String adId, String packageName, int status, int current, int total) {
        int notifyId = (packageName + adId).hashCode();
        // The status argument is treated as the percentage from here on.
        int progress = status;

        // 优化更新机制
        Integer innerProcess = progressMap.get(notifyId);
        // Proceeds when the value differs from the last one stored, or is 100. The first call for
        // a key stores 0 and returns unless it is already 100. For example, calls of 5, 5 and 37
        // post only the 37.
        if (innerProcess != null && innerProcess != progress || progress == 100) {
            progressMap.put(notifyId, progress);
        } else {
            if (innerProcess == null) {
                progressMap.put(notifyId, 0);
            }
            return;
        }

        // Clearing the entry at 100 lets a later download with the same key start fresh.
        if (progress == 100) {
            progressMap.remove(notifyId);
        }
        NotificationCompat.Builder builder = progressBuilders.get(notifyId);
        if (builder != null) {
            builder.setProgress(100, progress, false);
            builder.setContentText(progress + "%");
            if (progress == 100) {
                builder.setSubText(subTexts.get(notifyId) == null ? "" : subTexts.get(notifyId));
                // The title depends on whether the package now has a launch intent: installed
                // gives the try-it text, otherwise the tap-to-install text.
                builder.setContentTitle(context != null && ApkInstaller.isPackageInstalled(context, packageName) ? "安装完成，点我试玩" : "下载完成，点击安装");
            }
        } else {
            return;
        }

        // The final 100% update is posted after one second; all other updates are posted at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Notification notification = builder.build();
                // Assigning flags replaces any other flags with the ongoing flag, so the user
                // cannot swipe the notification away.
                notification.flags = Notification.FLAG_ONGOING_EVENT;
                notification.sound = null;
                notificationManager.notify(notifyId, notification);
            }
        }, progress == 100 ? 1000 : 0);
    }
}
