package com.meltara.speech.voicereadsdk.component;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * While the module's pages are shown they draw at the system density, whatever density
 * adaptation the host applies to its own pages; restart hands the density back to the host.
 */
public class AutoSizeCanceler {
    public static boolean stopped;

    public static void stop(Activity activity) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = system.density;
        metrics.densityDpi = system.densityDpi;
        metrics.scaledDensity = system.scaledDensity;
        stopped = true;
    }

    public static void restart() {
        stopped = false;
    }
}
