/*
 * Tests LauncherActivity's consent and launch flow: agreeing, disagreeing, the agreement links, a
 * launch request that never gets an answer, and the delayed skip button. Each test sets release
 * build tags and starts TestServers before launching. Tests that must not see the privacy dialog
 * store a consent time under click_launch_privacy first. nextActivity drains the looper until the
 * launcher starts another activity and returns that intent, or null when the time runs out.
 */
package com.lorsalin.mumu

import android.content.Context
import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.lorsalin.mumu.activity.LauncherActivity
import com.mob.MobSDK
import com.summercome.goldpig.R
import com.umeng.commonsdk.UMConfigure
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.TestServers
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LauncherFlowTest {
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("mumu_preference", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        // Release tags make the device look like a plain one, so the launcher runs its launch
        // requests and splash.
        ShadowBuild.setTags("release-keys")
        TestServers.start()
    }

    @After
    fun tearDown() = TestServers.stop()

    private fun launch() = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

    private fun nextActivity(activity: LauncherActivity, timeoutMs: Long = 8000): Intent? {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept inside the condition.
        idleUntil(timeoutMs) { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next
    }

    @Test
    fun agreeingStoresTheTimeInitsTheSdksAndGoesThroughTheSplashToTheMainScreen() {
        val activity = launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_agree).performClick()
        // 0 is the default when nothing is stored, so any other value shows that the agree tap
        // wrote a time.
        assertNotEquals(0L, prefs.getLong("click_launch_privacy", 0L))
        // Agreeing sets up the analytics key from the app's resources and grants the MobSDK policy
        // right away.
        assertEquals(activity.getString(R.string.umeng_appkey), UMConfigure.appKey)
        assertTrue(MobSDK.policyGranted)
        assertEquals(MainActivity::class.java.name, nextActivity(activity)?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun disagreeingClosesTheLauncherWithoutConsent() {
        val activity = launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_disagree).performClick()
        assertTrue(activity.isFinishing)
        // Disagreeing writes no consent time at all, not even 0.
        assertFalse(prefs.contains("click_launch_privacy"))
    }

    @Test
    fun eachAgreementLinkOpensItsUrl() {
        val activity = launch()
        val content = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.tv_agreement_content)
        // The spans are read from the text as the view displays it, after its transformation
        // method.
        val shown = content.transformationMethod.getTransformation(content.text, content) as android.text.Spanned
        val opened = shown.getSpans(0, shown.length, android.text.style.ClickableSpan::class.java).map {
            it.onClick(content)
            // Each click's intent is read and removed before the next span is clicked, so each
            // link pairs with its own URL.
            shadowOf(activity).nextStartedActivity.dataString
        }
        // Compared as sets, so the order of the links in the text does not matter.
        assertEquals(setOf(activity.getString(R.string.user_agreement), activity.getString(R.string.privacy_agreement)), opened.toSet())
    }

    @Test
    fun aFailedLaunchRequestGoesStraightToTheMainScreen() {
        // With a consent time already stored, the launcher goes on without the privacy dialog.
        prefs.edit().putLong("click_launch_privacy", 1L).commit()
        // a server that takes the request and never answers: the launch gives up after 3 s
        java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress()).use { silent ->
            System.setProperty("api.adhubBaseUrl", "http://127.0.0.1:${silent.localPort}")
            // The socket accepts the connection but never replies, so the request hangs until the
            // launcher gives up.
            val activity = launch()
            // The default 8-second wait covers the 3-second give-up.
            assertEquals(MainActivity::class.java.name, nextActivity(activity)?.component?.className)
        }
    }

    @Test
    fun theSkipButtonShowsAfterFiveSeconds() {
        prefs.edit().putLong("click_launch_privacy", 1L).commit()
        val activity = launch()
        val skip = activity.findViewById<View>(R.id.fr_skip)
        assertEquals(View.GONE, skip.visibility)
        // Advances the paused main looper's clock by 5 seconds and runs the tasks due by then,
        // without any real waiting.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, skip.visibility)
        skip.performClick()
        assertEquals(MainActivity::class.java.name, nextActivity(activity, 1000)?.component?.className)
    }
}
