/*
 * Tests the prize tiers of the idiom quiz against local TestServers. Before each test the servers
 * start, the API client and ad providers are set up, the user is logged out and CytkActivity is
 * launched. After each test the activity is destroyed before the servers stop. answerRightAt sets
 * the right count one below a tier so a single right answer reaches it, and awaitPrizeDialog polls
 * the looper for a new showing dialog. Reached tiers 5, 10 and 20 hide the matching child of the
 * fl_container strip.
 */
package com.lorsalin.hdx

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lorsalin.hdx.activity.CytkActivity
import com.lorsalin.hdx.data.viewmodel.CytkActivityViewModel
import com.lorsalin.mumu.activity.LoginActivity
import com.lorsalin.mumu.controller.AdManager
import com.lorsalin.mumu.controller.AppBootstrap
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.miroto.mumulibrary.bus.LiveEventBus
import com.miroto.mumulibrary.manager.ActivityStackManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.TestServers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CytkPrizeTest {
    private lateinit var controller: ActivityController<CytkActivity>
    private lateinit var activity: CytkActivity
    private lateinit var vm: CytkActivityViewModel

    @Before
    fun start() {
        TestServers.start()
        val app = RuntimeEnvironment.getApplication()
        ActivityStackManager.application = app
        // What the launch screen sets up: the API client and the ad providers.
        AdCampApiClientDataManager.init()
        // Each test begins logged out, so the first claim meets the login gate.
        AdCampApiClientDataManager.clearByLogout()
        AdManager.initAdProviders(app) {}
        AppBootstrap.init(app)
        controller = Robolectric.buildActivity(CytkActivity::class.java).setup()
        activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        vm = ViewModelProvider(activity)[CytkActivityViewModel::class.java]
    }

    @After
    fun stop() {
        controller.destroy() // its login observer must not claim in the next test
        TestServers.stop()
    }

    /** Runs the main looper until [done] holds, while the server's answers come in. */
    private fun await(done: () -> Boolean) {
        // Gives up after 3 s of real time without failing; the assert after it then reports.
        val end = System.currentTimeMillis() + 3000
        while (!done() && System.currentTimeMillis() < end) {
            // Advancing fake time runs delayed tasks, and the real sleep lets the server threads
            // answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun tap(id: Int) {
        Thread.sleep(510) // a view takes one tap per 500 ms
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers the current question right, after the count is put just below a tier. */
    private fun answerRightAt(count: Int) {
        // After an answered question the confirm button reads next question, so it is tapped first
        // to move on.
        if (activity.findViewById<TextView>(R.id.confirm).text == "下一题") tap(R.id.confirm)
        // For count 10 this sets 9, and the right answer below makes it 10.
        vm.currentRightCount.set(count - 1)
        val choose = intArrayOf(R.id.choose1, R.id.choose2, R.id.choose3, R.id.choose4)
        tap(choose[vm.randQuestions[vm.questionIndex].answer.toInt()])
        tap(R.id.confirm)
    }

    /**
     * Visibilities of the first three strip children, in tier order 5, 10, 20.
     */
    private fun strip() = activity.findViewById<FrameLayout>(R.id.fl_container).let { s -> (0..2).map { s.getChildAt(it).visibility } }

    private fun awaitPrizeDialog(previous: AlertDialog?): AlertDialog {
        // Skips the dialog passed in, which stays the latest until a new one shows.
        await { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !== previous && it.isShowing } }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun prizesAtFiveTenAndTwentyAfterLoginFromTheServerAndDoubled() {
        // Not logged in: no prize, the strip stays.
        answerRightAt(5)
        assertEquals("登录后，才能获取金币", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), strip())

        // Logging in retries the claim: the server's prize for tier 5 (step 1, tier 0).
        AdCampApiClientDataManager.getUserBaseInfoByWeChatLogin("hdx-open-id", "hdx-token").blockingFirst()
        AdCampApiClientDataManager.getAppGlobalSetting().blockingFirst()
        // javaObjectType gives the boxed java.lang.Boolean rather than the primitive class.
        LiveEventBus.get().with("refresh_login", Boolean::class.javaObjectType).post(true)
        var dialog = awaitPrizeDialog(null)
        assertEquals("答对5题，获得15金币", shadowOf(dialog).message.toString())
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.VISIBLE), strip())
        // Closing with the positive button leaves the question where it was and puts the confirm
        // button back to submit.
        val index = vm.questionIndex
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("提交答案", activity.findViewById<TextView>(R.id.confirm).text.toString())
        assertEquals(index, vm.questionIndex)

        answerRightAt(10)
        val tier10 = awaitPrizeDialog(dialog)
        assertEquals("答对10题，获得16金币", shadowOf(tier10).message.toString())
        // Tier 10 hides the second child as well.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), strip())
        // Doubling: the reward ad is offered and watched, then the server doubles the task's prize.
        tier10.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog is now the tips dialog from another module, distinct from the prize
        // dialog; its OK view is tapped to accept.
        val tips = ShadowDialog.getLatestDialog()
        assertNotSame(tier10, tips)
        tips.findViewById<View>(com.summercome.goldpig.R.id.tv_ok).performClick()
        // The doubled amount is twice the 16 of tier 10.
        await { ShadowToast.getTextOfLatestToast() == "翻倍成功，获得32金币" }
        assertEquals("翻倍成功，获得32金币", ShadowToast.getTextOfLatestToast())

        // Tier 20 is the last: closing its dialog starts the count over with every tier back.
        answerRightAt(20)
        dialog = awaitPrizeDialog(tier10)
        assertEquals("答对20题，获得17金币", shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, vm.currentRightCount.get())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), strip())
    }

    /** Settings with one idiom prize a day: the second claim reads as used up. */
    @Test
    fun oncePrizesOfTheDayAreSpentTheQuizSaysSo() {
        // Restarts the servers with strict settings for this test, then logs in before the first
        // claim.
        TestServers.start("src/test/resources/adcamp/strict-settings.json")
        AdCampApiClientDataManager.getUserBaseInfoByWeChatLogin("hdx-limit", "hdx-token").blockingFirst()
        AdCampApiClientDataManager.getAppGlobalSetting().blockingFirst()
        answerRightAt(5)
        // Tier 5 pays, and its dialog is closed before tier 10 is reached.
        awaitPrizeDialog(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        answerRightAt(10)
        await { ShadowToast.showedToast("今日奖励已发完，请明天再来~") }
        assertTrue(ShadowToast.showedToast("今日奖励已发完，请明天再来~"))
        // Spent prizes hide the whole strip container, not just one child.
        assertEquals(View.INVISIBLE, activity.findViewById<FrameLayout>(R.id.fl_container).visibility)
    }

    @Test
    fun theLoginGatesPageClosesAfterItsLogin() {
        answerRightAt(5)
        // The logged-out tier-5 claim started the login page; Robolectric only records the intent,
        // so the page is built from it here.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // The agreement box is tapped before the WeChat login.
        login.findViewById<View>(com.summercome.goldpig.R.id.iv_btn_agree).performClick()
        login.findViewById<View>(com.summercome.goldpig.R.id.login_wechat).performClick()
        await { login.isFinishing }
        assertTrue(login.isFinishing)
        // back on the quiz, whose claim goes through now
        assertEquals("答对5题，获得15金币", shadowOf(awaitPrizeDialog(null)).message.toString())
    }
}
