/*
 * Builds a market details intent for a package and asks the package manager whether any activity
 * can handle it, so callers can check before starting it.
 */
package market

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * 应用市场详情页
 */
object MarketUtils {
    /**
     * The NEW_TASK flag allows starting the intent from a non-Activity context.
     */
    fun getIntent(context: Context, pkg: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /** 没有能打开该 Intent 的应用市场时为 true */
    fun isUnavailable(context: Context, intent: Intent): Boolean =
        context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()
}
