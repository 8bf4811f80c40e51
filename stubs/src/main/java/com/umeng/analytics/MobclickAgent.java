// Stand-in for Umeng analytics: logs events and errors locally; sends nothing.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * reportError with a Throwable logs only its toString, without the stack trace.
 */
public final class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public static PageMode pageMode = PageMode.AUTO;

    private MobclickAgent() {}

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String event) {
        Log.d("MobclickAgent", "event " + event);
    }

    public static void reportError(Context context, String error) {
        Log.d("MobclickAgent", "error " + error);
    }

    public static void reportError(Context context, Throwable error) {
        Log.d("MobclickAgent", "error " + error);
    }
}
