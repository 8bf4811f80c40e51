/*
 * Exercises the app's controllers against local HTTP servers: reward videos, gold exchange, the
 * mask-ad gate, update download and install, two overlapping downloads and a refused token that
 * arrives after a login. Each test starts TestServers and puts AdCampApiClientDataManager into a
 * signed-out state first. The settings helper lets a real settings refresh fail against an
 * unreachable host and then writes the edited JSON under app_setting, the cached copy the
 * controllers read. Answers come back on worker threads, so the tests poll with idleUntil, which
 * drains the main looper until a condition holds.
 */
package com.lorsalin.mumu

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonParser
import com.lorsalin.mumu.controller.AdManager
import com.lorsalin.mumu.controller.GoldExchangeController
import com.lorsalin.mumu.controller.MaskAdController
import com.lorsalin.mumu.controller.RewardAdController
import com.lorsalin.mumu.controller.UpdateChecker
import com.lorsalin.mumu.data.ad.AdProviderType
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.fragment.MainFragment
import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.service.AccountApi
import com.miroto.mumulibrary.extentions.installApk
import com.miroto.utillibrary.util.DownloadUtils
import com.summercome.goldpig.R
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.TestServers
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AppControllersTest {
    /**
     * Getters rather than stored values, so each use reads the application of the test that is
     * running.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = context.getSharedPreferences("mumu_preference", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        TestServers.start()
        AdCampApiClientDataManager.init() // as the launcher does after consent
        // Cleared right after init so every test begins signed out, whatever an earlier test left
        // in this shared manager.
        AdCampApiClientDataManager.clearByLogout()
    }

    @After
    fun tearDown() = TestServers.stop()

    /** Global settings as the server sends them, with edits, read back through the cached copy. */
    private fun settings(edit: (com.google.gson.JsonObject) -> Unit) {
        // The path is relative, so the tests must run from the directory that holds stubs/.
        val json = JsonParser.parseString(File("stubs/src/main/java/stubs/adcamp/settings.json").readText()).asJsonObject
        edit(json)
        val host = ApiConfig.instance.apiHost
        // The host is swapped so this refresh fails; runCatching swallows the error and the old
        // host is put back before anything else runs.
        ApiConfig.instance.apiHost = "http://127.0.0.1:9"
        runCatching { AdCampApiClientDataManager.getAppGlobalSetting().blockingFirst() }
        ApiConfig.instance.apiHost = host
        // Written only after the failed refresh has finished, and with commit rather than apply,
        // so the edited settings are on disk before the next line reads them.
        prefs.edit().putString("app_setting", json.toString()).commit()
    }

    private fun latestDialogTexts() = shownTexts(ShadowDialog.getLatestDialog().window!!.decorView)

    @Test
    fun theRewardVideoRunsThroughTheTipsDialogAndTheAdStandIn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AdManager.initAdProviders(activity) {}
        val results = ArrayList<Boolean>()
        // The callback's first argument says whether the reward was earned; results collects these
        // in call order.
        RewardAdController.showRewardDialog("看视频领金币") { ok, _ -> results.add(ok) }
        assertTrue(latestDialogTexts().contains("看视频领金币"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        // Tapping OK starts the video, whose result arrives later, so the looper is drained until
        // the callback has run.
        idleUntil { results.isNotEmpty() }
        RewardAdController.showRewardDialog("看视频领金币") { ok, _ -> results.add(ok) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        // The finished video gave true and the cancel tap gave false straight away, without any
        // idling.
        assertEquals(listOf(true, false), results)
    }

    @Test
    fun twoRewardVideosAskedForAtOnceRewardBothCallers() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AdManager.initAdProviders(activity) {}
        // CSJ is the only provider in the map, so both requests go to the same provider.
        val ratio = linkedMapOf(AdProviderType.CSJ.type to 1)
        var first: Boolean? = null
        var second: Boolean? = null
        // the second is asked for before the first video has loaded
        AdManager.showRewardAd(activity, ratio) { ok, _ -> first = ok }
        AdManager.showRewardAd(activity, ratio) { ok, _ -> second = ok }
        idleUntil { first != null && second != null }
        // Both callbacks must report success, so the second request must not drop or replace the
        // first caller's callback.
        assertEquals(listOf(true, true), listOf(first, second))
    }

    @Test
    fun goldExchangeNeedsEnoughGoldAndPostsTheNewBalance() {
        // The rate is set before the login and before the main screen starts, so the exchange
        // reads it from the cached settings.
        settings { it.getAsJsonObject("AppSetting").addProperty("GoldToRmb", 1000) }
        assertTrue(AdCampApiClientDataManager.getUserBaseInfoByWeChatLogin("open-gold", "tk").blockingFirst())
        val main = launchSettledMain().get()
        val fragment = main.supportFragmentManager.fragments.first { it is MainFragment } as MainFragment
        GoldExchangeController.exchangeGold(50, fragment)
        // The dialog texts are also the assertion message, so a failure shows what appeared
        // instead.
        assertTrue(latestDialogTexts().toString(), latestDialogTexts().contains("兑换失败"))
        var receivedEnvelope = false
        // The callback gets null when the claim fails; waiting for a non-null result makes the
        // exchange of 300 run only after the envelope was claimed.
        AdCampApiClientDataManager.receiveNoviceUserRedEnvelope { receivedEnvelope = it != null }
        idleUntil { receivedEnvelope }
        GoldExchangeController.exchangeGold(300, fragment)
        // The success dialog may come after a server answer, so the texts are polled before the
        // assert.
        idleUntil { latestDialogTexts().contains("兑换成功") }
        assertTrue(latestDialogTexts().contains("兑换成功"))
    }

    @Test
    fun theMaskAdShowsOnlyInAnEnabledAreaWhenTheSettingsAllowIt() {
        settings { it.getAsJsonObject("EntryControlItemSetting").addProperty("MaskAd", false) }
        // areaEnable is a static field that outlives each test; with 0 the mask ad stays off even
        // while MaskAd is false.
        MaskAdController.areaEnable = 0
        assertFalse(MaskAdController.shouldShowMaskAd())
        MaskAdController.areaEnable = 1
        // With area 1, MaskAd false lets the ad show, while MaskAd true below stops it.
        assertTrue(MaskAdController.shouldShowMaskAd())
        settings { it.getAsJsonObject("EntryControlItemSetting").addProperty("MaskAd", true) }
        assertFalse(MaskAdController.shouldShowMaskAd())
    }

    @Test
    fun anUpdateIsOfferedDownloadedAndHandedToTheInstaller() {
        // Port 0 lets the system choose a free port, read back from apk.address for the link.
        val apk = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The declared length of 4 matches the bytes written, and closing the body ends the
        // exchange.
        apk.createContext("/goldpig.apk") { ex -> ex.sendResponseHeaders(200, 4); ex.responseBody.use { it.write(byteArrayOf(1, 2, 3, 4)) } }
        apk.start()
        try {
            val link = "http://127.0.0.1:${apk.address.port}/goldpig.apk"
            settings {
                val up = it.getAsJsonObject("UpGrande")
                up.addProperty("IsUpGrande", true)
                up.addProperty("DownloadLink", link)
                up.addProperty("NewVersionDesc", "修复了一些问题")
            }
            // Cleared before the activity is built so that FileProvider resolves the folders of
            // this test's application for the install file.
            forgetFileProviderRoots()
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // Granted up front so the update path finds the storage permission already held.
            shadowOf(activity.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            assertTrue(UpdateChecker.checkUpdate(activity, true))
            assertTrue(latestDialogTexts().contains("修复了一些问题"))
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.enter).performClick()
            var install: android.content.Intent? = null
            // nextStartedActivity removes the intent it returns, so it is kept in install inside
            // the condition rather than read again afterward.
            idleUntil { shadowOf(activity.application).nextStartedActivity?.also { install = it } != null }
            // The standard MIME type for an APK handed to the installer.
            assertEquals("application/vnd.android.package-archive", install?.type)
            // an app downloaded from a withdraw condition, in the downloader's folder, is installed too
            activity.installApk(File(activity.getExternalFilesDir("Download"), "app.apk"))
            assertEquals("application/vnd.android.package-archive", shadowOf(activity.application).nextStartedActivity.type)
        } finally {
            // stop(0) closes the server at once without waiting for open exchanges.
            apk.stop(0)
        }
    }

    @Test
    fun aDownloadStartedWhileAnotherRunsGetsOnlyItsOwnFile() {
        // release holds the first response halfway, and firstServed lets the test wait until that
        // handler has ended.
        val release = CountDownLatch(1)
        val firstServed = CountDownLatch(1)
        val apk = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A thread pool lets the second file be served while the first handler is blocked on
        // release; without an executor, exchanges run one at a time on the server's own thread.
        apk.executor = Executors.newCachedThreadPool()
        // the first file's second half is held until released
        apk.createContext("/first.apk") { ex ->
            try {
                // Declaring 4 bytes and sending only 2 leaves the first transfer at half, the
                // progress of 50 the test waits for.
                ex.sendResponseHeaders(200, 4)
                ex.responseBody.write(byteArrayOf(1, 2))
                ex.responseBody.flush()
                release.await()
                ex.responseBody.use { it.write(byteArrayOf(3, 4)) }
            } catch (e: java.io.IOException) {
            } finally {
                // Counted down in finally, so the wait below ends even when the write fails
                // because the client has gone away.
                firstServed.countDown()
            }
        }
        apk.createContext("/second.apk") { ex -> ex.sendResponseHeaders(200, 4); ex.responseBody.use { it.write(byteArrayOf(5, 6, 7, 8)) } }
        apk.start()
        try {
            val base = "http://127.0.0.1:${apk.address.port}"
            var firstProgress = 0
            val handed = ArrayList<File>()
            fun callback(progress: (Int) -> Unit) = object : DownloadUtils.DownloadCallback {
                override fun onFailure() {}
                override fun onProgress(p: Int) = progress(p)
                override fun onSuccess(file: File) { handed.add(file) }
            }
            DownloadUtils.download("$base/first.apk", callback { firstProgress = it })
            // The first download is now in flight, with half of its bytes received, when the
            // second one starts.
            idleUntil { firstProgress == 50 }
            DownloadUtils.download("$base/second.apk", callback {})
            idleUntil { handed.isNotEmpty() }
            // Once the second file has been handed over, the first transfer is released and
            // allowed to finish.
            release.countDown()
            firstServed.await()
            // The 2-second wait gives the first transfer time to call onSuccess if it were going
            // to, and handed must still hold only the second file.
            idleUntil(2000) { handed.size > 1 } // whatever the first transfer might still hand over
            // targetFile gives the local file that the download of this URL is saved to.
            assertEquals(listOf(DownloadUtils.targetFile("$base/second.apk")), handed)
        } finally {
            // Counted down again in finally so that a failing assertion does not leave the first
            // handler blocked while the server stops.
            release.countDown()
            apk.stop(0)
        }
    }

    @Test
    fun aRefusalOfTheTokenSentBeforeALoginDoesNotEndThatLogin() {
        // sent signed out and refused; its answer is handled on the main thread after the login
        AccountApi.accountService.getUserAccountInfoObservable().blockingFirst()
        // The refusal from before is still queued on the main looper while this login completes.
        assertTrue(AdCampApiClientDataManager.getUserBaseInfoByWeChatLogin("open-stale", "tk").blockingFirst())
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The queued refusal has now been handled, and the user must still be signed in.
        assertTrue(AdCampApiClientDataManager.isLogin())
    }
}
