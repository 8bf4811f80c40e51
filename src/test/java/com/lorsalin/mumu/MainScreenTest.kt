/*
 * Tests MainActivity's bottom tabs, start prompts, back handling and offer-wall list against
 * TestServers. The setup signs out, loads the global settings from the server into the cache and
 * resets MaskAdController.areaEnable, so each test begins signed out with fresh settings; tests
 * that need the enabled area set it to 1 before starting the activity. start builds and resumes
 * MainActivity, then drains the main looper for 1.5 seconds so tabs and prompts that wait on
 * server answers are in place. Tab titles and colours are read straight from the children of the
 * PageNavigationView.
 */
package com.lorsalin.mumu

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fendasz.moku.planet.helper.MokuHelper
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.lorsalin.mumu.controller.MaskAdController
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.fragment.LoginFragment
import com.lorsalin.mumu.fragment.RecommendListFragment
import com.miroto.mumulibrary.tool.floatwindow.FloatWindow
import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.miroto.mumulibrary.bus.LiveEventBus
import com.summercome.goldpig.R
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.TestServers

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("mumu_preference", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        TestServers.start()
        AdCampApiClientDataManager.init() // as the launcher does after consent
        AdCampApiClientDataManager.clearByLogout()
        // blockingFirst waits for the settings answer, so the cached menu is stored before any
        // activity starts.
        AdCampApiClientDataManager.getAppGlobalSetting().blockingFirst()
        // Reset because the field is static and would otherwise carry one test's area into the
        // next.
        MaskAdController.areaEnable = -1
    }

    @After
    fun tearDown() = TestServers.stop()

    /**
     * The login result is asserted, so a failed login stops the test here and not later.
     */
    private fun login() = assertTrue(AdCampApiClientDataManager.getUserBaseInfoByWeChatLogin("open-main", "tk").blockingFirst())

    /**
     * A condition that never holds makes this a fixed 1.5-second drain after setup().
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idleUntil(1500) { false } }

    private fun MainActivity.bar() = findViewById<PageNavigationView>(R.id.bottom_tab)

    private fun MainActivity.titles() = (0 until bar().childCount).map { (bar().getChildAt(it) as BaseTabItem).getTitle() }

    /**
     * getShownDialogs also keeps dialogs already closed, so only those still showing are read.
     */
    private fun shownDialogTexts() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { shownTexts(it.window!!.decorView) }

    @Test
    fun tabsComeFromTheServersMenuAndFromTheBuiltInSettingsWithoutOne() {
        // Signed out with the area not enabled there are five tabs; area 1 adds two more, in
        // second and fourth place.
        assertEquals(listOf("阅读赚", "看资讯", "成语", "统计", "我的"), start().titles())
        MaskAdController.areaEnable = 1 // the task centre and the short videos show only in an enabled area
        assertEquals(listOf("阅读赚", "任务", "看资讯", "刷视频", "成语", "统计", "我的"), start().titles())
        ApiConfig.instance.apiHost = "http://127.0.0.1:9"
        // This refresh fails against the unreachable host, so the menu stored by the setup still
        // gives seven tabs.
        runCatching { AdCampApiClientDataManager.getAppGlobalSetting().blockingFirst() }
        // A failed refresh keeps the stored menu; with none stored, the built-in settings give the tabs.
        assertEquals(listOf("阅读赚", "任务", "看资讯", "刷视频", "成语", "统计", "我的"), start().titles())
        // With app_setting removed and the refresh failing again, only the two tabs from the
        // built-in settings remain.
        prefs.edit().remove("app_setting").commit()
        runCatching { AdCampApiClientDataManager.getAppGlobalSetting().blockingFirst() }
        assertEquals(listOf("阅读赚", "我的"), start().titles())
    }

    /** The offer-wall list under the home tab, once its first page is in. */
    private fun openHome(main: MainActivity): RecommendListFragment {
        main.bar().getChildAt(main.titles().indexOf("首页")).performClick()
        // Collects fragments at every depth, since the list sits inside nested child fragment
        // managers.
        fun pages(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + pages(it.childFragmentManager) }
        var list: RecommendListFragment? = null
        // The lambda both keeps the list it found and reports whether its adapter holds a row; the
        // list can exist before its first page has arrived.
        idleUntil(3000) { list = pages(main.supportFragmentManager).filterIsInstance<RecommendListFragment>().firstOrNull(); (list?.getRecycler()?.adapter?.itemCount ?: 0) > 0 }
        return list!!
    }

    @Test
    fun theOfferWallTabsShowForALoggedInUserInAnEnabledAreaAndTheHomeListOpensItsTasks() {
        login()
        MaskAdController.areaEnable = 1
        val main = start()
        assertTrue(main.titles().containsAll(listOf("首页", "游戏")))
        val rows = openHome(main).getRecycler()
        // Measuring and laying out by hand gives the list a 1080 × 4000 size, so view holders for
        // its first rows are created and bound.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 4000)
        assertEquals("蘑菇任务1", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_title).text.toString())
        // The options from before the click are kept, so a new object, compared by identity, shows
        // the click started the wall.
        val started = MokuHelper.lastOptions
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.sl_container).performClick()
        assertTrue(idleUntil(1000) { MokuHelper.lastOptions !== started }) // the task's click starts the wall for the user
        // The wall must be opened with the signed-in user's id, passed as text.
        assertEquals(AdCampApiClientDataManager.getUserId().toString(), MokuHelper.lastOptions!!.values["userId"])
    }

    @Test
    fun theTaskRecordFloatOfTheHomeListShowsWhenTheAppResumes() {
        FloatWindow.init(RuntimeEnvironment.getApplication()) // as the launcher does
        login()
        MaskAdController.areaEnable = 1
        val controller = launchSettledMain()
        ShadowDialog.getShownDialogs().forEach { it.dismiss() } // the float stays while a start prompt shows
        openHome(controller.get())
        val float = FloatWindow.get("task_record_float_windowMoku")
        assertFalse(float.isShowing)
        controller.pause().resume() // back from the offer wall
        idleUntil(1000) { false }
        // The window is looked up again by its key after the resume.
        assertTrue(FloatWindow.get("task_record_float_windowMoku").isShowing)
    }

    @Test
    fun aLoginTabOpensTheLoginPageAndKeepsTheOldTabWhileLoggedOut() {
        MaskAdController.areaEnable = 1
        val main = start()
        // Signed out with area 1, tab 1 opens the login page instead of becoming selected.
        main.bar().getChildAt(1).performClick()
        idleUntil(1000) { false }
        // Only top-level fragments and their direct children are searched for LoginFragment.
        val top = main.supportFragmentManager.fragments + main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue(top.any { it is LoginFragment })
        assertEquals(main.getColor(R.color.subject_color), main.tabTitleColor(0))
        // Tab 0 still has the selected colour and tab 1 the unchecked one, so the tap did not
        // change the selection.
        assertEquals(main.getColor(R.color.uncheck_color), main.tabTitleColor(1))
    }

    /** The title colour of tab i: the checked colour marks the selected tab. */
    private fun MainActivity.tabTitleColor(i: Int) =
        (((bar().getChildAt(i) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).getChildAt(1) as android.widget.TextView).currentTextColor

    @Test
    fun tappingTheSelectedTabAgainAsksItToRefresh() {
        val main = start()
        var refreshed = false
        // The observer is bound to main's lifecycle, which is already resumed after start, so it
        // receives the event as soon as it is posted.
        LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType).observe(main) { refreshed = it == true }
        // Tab 0 is already selected after start, so this is a second tap on the same tab.
        main.bar().getChildAt(0).performClick()
        idleUntil(500) { refreshed }
        assertTrue(refreshed)
    }

    @Test
    fun backAsksBeforeLeavingWhileTheNewcomerPacketIsUnclaimed() {
        val main = start()
        // The start prompts are dismissed first, so the only dialog left showing afterward is the
        // leave prompt.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        // Called directly; the activity stays open and shows a prompt instead of finishing.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        assertTrue(shownDialogTexts().contains("新人红包还没领取，确定要离开吗？"))
    }

    @Test
    fun theStartPromptsOfferTheNewcomerPacketThenTheFollowUp() {
        start()
        assertTrue(shownDialogTexts().contains("新人红包"))
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        // Storing a claim time under CLICK_WELCOME_PACKET marks the packet as taken, so the next
        // start shows the follow-up text.
        prefs.edit().putLong("CLICK_WELCOME_PACKET", 1L).commit()
        start()
        assertTrue(shownDialogTexts().contains("新人红包已领取，做任务赚更多金币吧！"))
    }

    @Test
    fun aLoggedInUserIsFirstAskedForAMarketComment() {
        login()
        start()
        // The comment prompt can wait for a server answer, so its text is polled before the
        // asserts.
        idleUntil(3000) { shownDialogTexts().contains("给我们五星好评，领取金币奖励！") }
        assertTrue(shownDialogTexts().contains("给我们五星好评，领取金币奖励！"))
        // For a signed-in user, the comment prompt comes instead of the newcomer packet.
        assertFalse(shownDialogTexts().contains("新人红包"))
        assertEquals(1L, prefs.getLong("comment_dialog_show_time", 0L))
    }

    @Test
    fun aLoggedInTabSwitchChecksTheAreaAndClaimsTheNewcomerEnvelope() {
        login()
        // Set to true first, so the test can see the claim clear it.
        prefs.edit().putBoolean("login_caller_welcome_red_packet_on", true).commit()
        val main = start()
        main.bar().getChildAt(2).performClick()
        // Switching to tab 2 runs the area check, which these settings answer with 1.
        idleUntil(4000) { MaskAdController.areaEnable == 1 }
        main.bar().getChildAt(0).performClick()
        // Switching back to tab 0 claims the envelope, which stores the claim time the test waits
        // for.
        idleUntil(4000) { prefs.contains("CLICK_WELCOME_PACKET") }
        assertEquals(1, MaskAdController.areaEnable)
        assertNotEquals(0L, prefs.getLong("CLICK_WELCOME_PACKET", 0L))
        assertFalse(prefs.getBoolean("login_caller_welcome_red_packet_on", true))
    }

    /** Settings where the area is not enabled and the user may not comment: no comment prompt, area 0. */
    @Test
    fun theAreaAndCommentChecksFollowTheSettings() {
        // Restarts TestServers with stricter settings; the next line loads them into the cache
        // before the login and the start.
        TestServers.start("src/test/resources/adcamp/strict-settings.json")
        AdCampApiClientDataManager.getAppGlobalSetting().blockingFirst()
        login()
        val main = start()
        assertFalse(shownDialogTexts().contains("给我们五星好评，领取金币奖励！"))
        main.bar().getChildAt(1).performClick()
        // The area check now answers 0, so the field moves from its reset value to 0.
        idleUntil(4000) { MaskAdController.areaEnable == 0 }
        assertEquals(0, MaskAdController.areaEnable)
    }
}
