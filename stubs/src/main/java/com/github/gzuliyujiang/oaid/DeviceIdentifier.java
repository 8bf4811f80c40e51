// Stand-in for Android-OAID (com.github.gzuliyujiang.oaid): no vendor OAID service here, so register reports none; the Android ID is read from the system settings.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    /** Answers on the main thread with no OAID. */
    public static void register(Application application, IRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onComplete(null, new UnsupportedOperationException("no OAID service on this device")));
    }

    /** The Android ID, or "" when the system has none. */
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
