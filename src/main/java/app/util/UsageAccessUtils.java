/*
 * Static helpers for app usage access. They check whether the usage-stats app op is granted, copy
 * one package's usage figures into JSON, and open a URL, the usage-access settings screen and the
 * general settings screen. One helper also starts a single-image selector. Each method works
 * through a Context, Activity or Fragment supplied by the caller.
 */
package app.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import com.donkingliang.imageselector.utils.ImageSelector;

public class UsageAccessUtils {
    public static boolean hasUsageAccess(Context context) {
        // Below API 23 this reports access as granted without asking AppOpsManager. From 23 on,
        // only MODE_ALLOWED counts, so a default, ignored or errored mode returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(
                    Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        }
    }

    public static JSONObject getUsageStatsJson(Context context, String pkgName) {
        JSONObject output = new JSONObject();
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            long endDate = calendar.getTimeInMillis();

            // The query window runs one calendar day back from now, at monthly granularity.
            calendar.add(Calendar.DATE, -1);
            long startDate = calendar.getTimeInMillis();

            UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            List<UsageStats> usageStatsList = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_MONTHLY, startDate, endDate);

            // Only the first entry whose package name matches is copied. With no match, or with a
            // null pkgName (whose exception is caught), the result is an empty JSONObject.
            for (UsageStats usageStats : usageStatsList) {
                if (pkgName.equals(usageStats.getPackageName())) {
                    output.put("firstTimeStamp", usageStats.getFirstTimeStamp());
                    output.put("totalTimeInForeground", usageStats.getTotalTimeInForeground());
                    output.put("lastTimeStamp", usageStats.getLastTimeStamp());
                    output.put("lastTimeUsed", usageStats.getLastTimeUsed());
                    output.put("packageName", usageStats.getPackageName());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    public static void openUrl(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // This throws if no activity handles the URI, or if a non-activity context lacks
            // FLAG_ACTIVITY_NEW_TASK; the exception is only logged.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestUsageAccess(Fragment fragment, int requestCode) {
        // Opens the image selector for one image, with preview and without camera or crop; the
        // result is keyed by requestCode on the given fragment.
        ImageSelector.builder()
                .useCamera(false)
                .setSingle(true)
                .setCrop(false)
                .setMaxSelectCount(1)
                .canPreview(true)
                .start(fragment, requestCode);
    }

    public static void openUsageSettings(Activity activity) {
        // The request code is fixed at 2, so the caller's onActivityResult must check for 2 to see
        // the return from this screen.
        activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 2);
    }

    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
