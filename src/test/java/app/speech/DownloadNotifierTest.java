/*
 * Checks that DownloadNotifier posts a progress notification only once a registered download's
 * progress changes, and switches it to the finished title at 100. The test fills the notifier's
 * static context, manager and progressBuilders map itself, then reports progress three times,
 * running the main looper after each report, since the manager only sees the notifications after
 * that.
 */
package app.speech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadNotifierTest {
    @Test
    public void postsChangedProgressOfARegisteredDownload() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        DownloadNotifier.context = app;
        DownloadNotifier.notificationManager = manager;
        // The key is the hash of the package name followed by the ad id; the builder must sit
        // under it, and the posted notification is looked up by it.
        int id = ("com.example.game" + "ad1").hashCode();
        DownloadNotifier.progressBuilders.put(id, new NotificationCompat.Builder(app, "download").setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentIntent(DownloadNotifier.buildPendingIntent(id, app, "ad1", "log1", "com.example.game")));

        // The first report of a download only records it.
        DownloadNotifier.updateProgress("ad1", "com.example.game", 30, 30, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(manager).size());
        DownloadNotifier.updateProgress("ad1", "com.example.game", 60, 60, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60%", shadowOf(manager).getNotification(id).extras.getString(Notification.EXTRA_TEXT));

        DownloadNotifier.updateProgress("ad1", "com.example.game", 100, 100, 100);
        // Fake time is advanced a full second here, not just idled, before the finished title is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("下载完成，点击安装", shadowOf(manager).getNotification(id).extras.getString(Notification.EXTRA_TITLE));
    }
}
