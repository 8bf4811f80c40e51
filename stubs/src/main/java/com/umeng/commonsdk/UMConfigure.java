// Stand-in for Umeng common SDK: keeps the init arguments; sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * init keeps appKey and channel, ignoring other arguments.
 */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String appKey;
    public static String channel;
    public static boolean logEnabled;

    private UMConfigure() {}

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
