/*
 * Tests AppUtils on the Robolectric application, which setUp hands to ActivityStackManager before
 * each test; the calls that take no context are made only after that. The first test reads version
 * and channel, checks installed packages and the clipboard. The second checks the per-day records
 * and counters, including one stored with yesterday's time.
 */
package app.util

import android.content.ClipboardManager
import android.content.Context
import com.miroto.mumulibrary.manager.ActivityStackManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ActivityStackManager.application = app
    }

    @Suppress("DEPRECATION")
    @Test
    fun readsVersionAndChannelAndCopiesToTheClipboard() {
        // Version name and code are written into the package info through the shadow, so the
        // getters read 2.3.1 and 231.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.versionName = "2.3.1"
        info.versionCode = 231

        assertEquals("2.3.1", AppUtils.getVersionName())
        assertEquals(231, AppUtils.getVersionCode(app))
        // The channel comes from the manifest meta-data.
        assertEquals(1, AppUtils.getUmengChannel())
        assertTrue(AppUtils.isPackageInstalled(app, app.packageName))
        assertFalse(AppUtils.isPackageInstalled(app, "com.example.absent"))

        AppUtils.copyToClipboard("INVITE42")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("INVITE42", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun countsPerDayAndForgetsEarlierDays() {
        assertFalse(AppUtils.hasCountToday("today_cytk_prize_out"))
        AppUtils.recordTime("today_cytk_prize_out")
        assertTrue(AppUtils.hasCountToday("today_cytk_prize_out"))

        // A key never counted reads as 0; two increments give 2, and a set value replaces the
        // count.
        assertEquals(0L, AppUtils.getTodayCount("answers"))
        AppUtils.incrementDailyCount("answers")
        AppUtils.incrementDailyCount("answers")
        assertEquals(2L, AppUtils.getTodayCount("answers"))
        AppUtils.setDailyCount("answers", 7)
        assertEquals(7L, AppUtils.getTodayCount("answers"))

        // A count stored yesterday reads as 0 and restarts at 1.
        val yesterday = System.currentTimeMillis() - 24 * 3600 * 1000L
        // The stored form is written directly: a JSON string with time in millis and count, in the
        // mumu_preference file, and commit writes it before the read below. With the time
        // 86,400,000 ms back, the count of 5 is ignored.
        app.getSharedPreferences("mumu_preference", Context.MODE_PRIVATE).edit()
            .putString("answers", "{\"time\":$yesterday,\"count\":5}").commit()
        assertEquals(0L, AppUtils.getTodayCount("answers"))
        AppUtils.incrementDailyCount("answers")
        assertEquals(1L, AppUtils.getTodayCount("answers"))
    }
}
