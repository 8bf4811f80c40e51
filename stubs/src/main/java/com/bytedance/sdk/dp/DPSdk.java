/* Stand-in for the Pangle content SDK (DP): init answers through the config's listener, its content pages show no content. */
package com.bytedance.sdk.dp;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;

public final class DPSdk {
    private static boolean inited;

    private DPSdk() {
    }

    /** Succeeds when the named settings file is among the app's assets. */
    public static void init(Context context, String configName, DPSdkConfig config) {
        String error = null;
        try (InputStream ignored = context.getAssets().open(configName)) {
            inited = true;
        } catch (IOException e) {
            error = "missing " + configName;
        }
        if (config.getInitListener() != null) config.getInitListener().onInitComplete(inited, error);
    }

    public static Fragment createNewsPage() {
        return new DPContentFragment();
    }

    public static Fragment createVideoPage() {
        return new DPContentFragment();
    }
}
