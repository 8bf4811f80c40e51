/*
 * Reads app meta-data and package details, copies text to the clipboard, and keeps per-key daily
 * counters in preferences. Counters are stored as JSON TodayCountData records under the caller's
 * key through readTodayData and saveTodayData. Every read or write checks the record's time with
 * isSameDay, so a record from an earlier calendar day counts as zero and is replaced on the next
 * write. recordTime and hasCountToday work separately: they store and check a bare millisecond
 * timestamp rather than a JSON record.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import com.miroto.mumulibrary.data.TodayCountData
import com.miroto.mumulibrary.extentions.JsonUtils
import com.miroto.mumulibrary.extentions.PreferenceDelegate
import com.miroto.mumulibrary.manager.ActivityStackManager
import java.util.Calendar
import java.util.Date

object AppUtils {

    /**
     * Returns "" when the key is absent from the application's meta-data, because the Bundle
     * default is used.
     */
    fun getMetaDataString(key: String): String {
        return ActivityStackManager.getApplicationContext().packageManager
            .getApplicationInfo(
                ActivityStackManager.getApplicationContext().packageName,
                PackageManager.GET_META_DATA
            )
            .metaData.getString(key, "")
    }

    /**
     * Reads an integer meta-data entry, or 0 when it is absent. The package name always comes from
     * the application context, even when another context is passed in.
     */
    fun getUmengChannel(content: Context = ActivityStackManager.getApplicationContext() ): Int {
        return content.packageManager
            .getApplicationInfo(
                ActivityStackManager.getApplicationContext().packageName,
                PackageManager.GET_META_DATA
            )
            .metaData.getInt("UMENG_CHANNEL", 0)
    }

    fun getVersionName(context: Context = ActivityStackManager.getApplicationContext() ): String {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            if (packageInfo.versionName.isEmpty()) {
                return ""
            }
            return packageInfo.versionName
        } catch (e: java.lang.Exception) {
            // Any failure in the package lookup yields "" instead of an exception.
            return ""
        }
    }

    fun getVersionCode(context: Context): Int {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionCode
        } catch (e: java.lang.Exception) {
            0
        }
    }

    /**
     * 判断指定的app是否安装
     */
    fun isPackageInstalled(context: Context, pkgName: String): Boolean {
        // getPackageInfo throws when the package is not installed, so the catch is what turns a
        // missing app into false.
        return try {
            context.packageManager.getPackageInfo(pkgName, 0)
            true
        } catch (e: java.lang.Exception) {
            false
        }
    }

    /**
     * 复制内容到剪贴板
     */
    fun copyToClipboard(content: String) {
        val clipboard =
            ActivityStackManager.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val textCd = ClipData.newPlainText(null, content)
        clipboard.setPrimaryClip(textCd)
    }

    /**
     * 记录时间
     */
    fun recordTime(key: String) {
        // The delegated property writes through to preferences under the given key, so this
        // assignment alone persists the current time.
        var todayData by PreferenceDelegate({ key }, Long::class.javaObjectType, 0L)
        todayData = System.currentTimeMillis()
    }


    /**
     * 获取今日统计次数
     */
    fun getTodayCount(key: String): Long {
        // Both a missing record and a record from an earlier day read as 0.
        val todayCountData = readTodayData(key) ?: return 0
        return if (isSameDay(todayCountData.time)) {
            todayCountData.count
        } else {
            0
        }
    }


    /**
     * 设置今日统计次数
     */
    fun setDailyCount(key: String, count: Long) {
        val todayCountData = readTodayData(key)
        if (todayCountData == null) {
            saveTodayData(key, TodayCountData(System.currentTimeMillis(), count))
        } else {
            // On the same day the original start time is kept and only the count is replaced. A
            // record from an earlier day is discarded and restarted at now with the given count.
            if (isSameDay(todayCountData.time)) {
                todayCountData.count = count
                saveTodayData(key, todayCountData)
            } else {
                saveTodayData(key, TodayCountData(System.currentTimeMillis(), count))
            }
        }
    }

    /**
     * 是否有统计今日次数
     */
    fun hasCountToday(key: String): Boolean {
        val todayData by PreferenceDelegate({ key }, Long::class.javaObjectType, 0L)
        // 0L is the delegate default and means recordTime was never called for this key.
        return if (todayData == 0L) {
            false
        } else {
            isSameDay(todayData)
        }
    }

    private fun readTodayData(key: String): TodayCountData? {
        val todayCountDataStr by PreferenceDelegate({ key }, String::class.java, "")
        // The empty string is the delegate default and stands for no saved record.
        if (todayCountDataStr.isEmpty()) {
            return null
        }
        return JsonUtils.fromJson(todayCountDataStr, TodayCountData::class.java)
    }

    private fun saveTodayData(key: String, countData: TodayCountData) {
        var todayCountDataStr by PreferenceDelegate({ key }, String::class.java, "")
        todayCountDataStr = JsonUtils.toJson(countData)
    }

    /**
     * 增加今日数数
     */
    fun incrementDailyCount(key: String) {
        val todayCountData = readTodayData(key)
        if (todayCountData == null) {
            saveTodayData(key, TodayCountData(System.currentTimeMillis(), 1))
        } else {
            // For example, a record {time: today 09:00, count: 2} becomes count 3 with 09:00 kept,
            // while a record from yesterday is replaced by {now, 1}.
            if (isSameDay(todayCountData.time)) {
                todayCountData.count++
                saveTodayData(key, todayCountData)
            } else {
                saveTodayData(key, TodayCountData(System.currentTimeMillis(), 1))
            }
        }
    }

    /**
     * Compares the year, month and day of the current moment with those of time, both in the
     * default time zone. So 23:59 yesterday and 00:01 today count as different days, even though
     * they are two minutes apart.
     */
    private fun isSameDay(time: Long): Boolean {
        val calendar = Calendar.getInstance()
        val y1: Int = calendar.get(Calendar.YEAR)
        val m1: Int = calendar.get(Calendar.MONTH)
        val d1: Int = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.time = Date(time)
        val y2: Int = calendar.get(Calendar.YEAR)
        val m2: Int = calendar.get(Calendar.MONTH)
        val d2: Int = calendar.get(Calendar.DAY_OF_MONTH)
        return y1 == y2 && m1 == m2 && d1 == d2
    }
}
