/*
 * When run, shows the given text as a long toast on the experience activity and posts the prepared
 * notification under a fixed id, so each run replaces the earlier notification with that id.
 */
package app.listener;

import android.app.Notification;
import android.app.NotificationManager;
import android.text.Spanned;
import android.widget.Toast;

import com.meltara.speech.landing.ExperienceActivityBase;

/**
 * 吐司通知
 */
public class ToastNotifyRunnable implements Runnable {

    public final ExperienceActivityBase activity;
    public final Spanned text;
    public final NotificationManager notificationManager;
    public final Notification notification;

    public ToastNotifyRunnable(ExperienceActivityBase activity, Spanned text, NotificationManager notificationManager, Notification notification) {
        this.activity = activity;
        this.text = text;
        this.notificationManager = notificationManager;
        this.notification = notification;
    }

    @Override
    public void run() {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
        notificationManager.notify(65532, notification);
    }
}
