/*
 * Static forwarders to FloatWindow with no state of their own; get returns null for an unknown
 * tag.
 */
package com.miroto.mumulibrary.tool.floatwindow;

import android.content.Context;

/**
 * FloatWindow 的另一个名字
 */
public final class FloatWindowManager {
    private FloatWindowManager() {
    }

    public static Context getContext() {
        return FloatWindow.getContext();
    }

    public static FloatWindow.Builder builder() {
        return FloatWindow.builder();
    }

    public static IFloatWindow get(String tag) {
        return FloatWindow.get(tag);
    }

    public static void destroy(String tag) {
        FloatWindow.destroy(tag);
    }
}
