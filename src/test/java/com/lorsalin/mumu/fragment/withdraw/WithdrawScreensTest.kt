/*
 * Tests withdraw screens, each hosted as a single fragment against stub servers started fresh for
 * every test. Covered are the amount list of Withdraw2Fragment and its condition popup for an
 * activity amount, the withdraw record list and its detail, the lucky wheel, and the scratch
 * ticket. Some tests first send data through AdCampApiClientDataManager, such as a sign-in, an
 * interval video record or a withdraw apply, so the screen shows it. One test sets
 * WithdrawTimerManager's shared timer data and clears it to null again at its end.
 */
package com.lorsalin.mumu.fragment.withdraw

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsalin.mumu.controller.WithdrawTimerManager
import com.lorsalin.mumu.data.TodayWithdrawTimerData
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.forgetFileProviderRoots
import com.lorsalin.mumu.shownTexts
import com.lorsalin.mumu.fragment.lucky.LuckyWheelFragment
import com.lorsalin.mumu.fragment.scratch.ScratchTicketFragment
import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.summercome.goldpig.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.TestServers
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WithdrawScreensTest {
    @Before
    fun start() = TestServers.start()

    @After
    fun stop() = TestServers.stop()

    private fun RecyclerView.row(position: Int): View {
        // Waits until the adapter has the position and a view holder is bound to it, then returns
        // that row's view.
        waitUntil("row $position") { (adapter?.itemCount ?: 0) > position && findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun withdraw2ListsTheAmountsAndRefusesOneOverTheBalance() {
        loginUser("w2-amounts")
        val page = Withdraw2Fragment.newInstance()
        host(page)
        val amounts = page.requireView().findViewById<RecyclerView>(R.id.rcl_withdraw_amount)
        // Row 0 is 0.3 yuan. With nothing selected, apply only asks for a choice.
        assertEquals("0.3元", amounts.row(0).text(R.id.tv_amount))
        page.requireView().findViewById<View>(R.id.tv_withdraw_apply).performClick()
        assertEquals("请选择提现金额", latestToast())
        amounts.row(0).performClick()
        page.requireView().findViewById<View>(R.id.tv_withdraw_apply).performClick()
        // A newly signed-in user has too little balance for 0.3 yuan.
        assertEquals("您的余额不够", latestToast())
    }

    @Test
    fun conditionListShowsEachTaskAndItsActionOpensTheLuckyWheel() {
        loginUser("w2-conditions")
        // The video sign-in is done before the page opens, so its rule shows as finished.
        AdCampApiClientDataManager.watchVideoSignIn().blockingFirst()
        val page = Withdraw2Fragment.newInstance()
        val activity = host(page)
        val amounts = page.requireView().findViewById<RecyclerView>(R.id.rcl_withdraw_amount)
        waitUntil("activity amount") { amounts.adapter!!.itemCount > 4 }
        // Row 4, which exists only once the list has more than four amounts, is the activity
        // amount. Clicking it opens the condition popup.
        amounts.row(4).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        val rules = popup.contentView.findViewById<RecyclerView>(R.id.rcl_withdraw_condition)
        val rows = (0 until rules.adapter!!.itemCount).map { rules.row(it) }
        // Every rule type of the settings: the video sign-in is done, reading and the CPC download are not.
        assertEquals(listOf("已完成", "点击播放", "去阅读", "点击下载"), rows.drop(3).map { it.text(R.id.tv_btn_name) })
        assertEquals("下载体验应用", rows.last().text(R.id.tv_app_title))
        forgetFileProviderRoots()
        rows.last().performClick()
        waitUntil("CPC download counted") {
            // The server must count one finished task on the last rule, the CPC download.
            AdCampApiClientDataManager.getActivityWithdrawalList().blockingFirst().single().Rules.last().finshedTaskCount == 1
        }
        // The lucky wheel rule is found by its button text, not by position.
        val card = rows.first { it.text(R.id.tv_btn_name) == "去抽奖" }
        assertEquals("0", card.text(R.id.tv_finished_count))
        card.performClick()
        waitUntil("lucky wheel") { activity.top() is LuckyWheelFragment }
        // Opening the wheel also closes the popup.
        assertTrue(!popup.isShowing)
    }

    @Test
    fun anIntervalVideoDoneWithNoTimerOfItsOwnOffersAnotherVideo() {
        loginUser("w2-interval")
        var recorded = false
        AdCampApiClientDataManager.insertIntervalIncentiveVideoRecord { recorded = true }
        waitUntil("one interval video counted") { recorded }
        // today's timers hold another condition only
        WithdrawTimerManager.todayWithdrawTimerData = TodayWithdrawTimerData(mutableMapOf(-1L to System.currentTimeMillis()), Date())
        val page = Withdraw2Fragment.newInstance()
        host(page)
        val amounts = page.requireView().findViewById<RecyclerView>(R.id.rcl_withdraw_amount)
        waitUntil("activity amount") { amounts.adapter!!.itemCount > 4 }
        amounts.row(4).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        val rules = popup.contentView.findViewById<RecyclerView>(R.id.rcl_withdraw_condition)
        val video = (0 until rules.adapter!!.itemCount).map { rules.row(it) }.first { it.text(R.id.tv_title) == "观看间隔激励视频3次" }
        // One recorded video shows as 1 of the 3 in the rule's title.
        assertEquals("1", video.text(R.id.tv_finished_count))
        video.performClick()
        assertTrue(!popup.isShowing)
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("看广告视频获得提现机会"))
        // Clears the shared timer data so later tests start without timers.
        WithdrawTimerManager.todayWithdrawTimerData = null
    }

    @Test
    fun recordListShowsTheWithdrawalAndOpensItsDetail() {
        loginUser("records")
        earnCash(true)
        AdCampApiClientDataManager.setWeChatAccountInfo("王五", "wx-ww").blockingFirst()
        // A 0.02 yuan WeChat withdrawal is submitted before the record list opens, so it is the
        // list's first row.
        AdCampApiClientDataManager.submitNormalWithdrawApply2(0.02, ThirdPaymentChannel.WeChatPay).blockingFirst()
        val activity = host(WithdrawRecordFragment.newInstance())
        waitUntil("list") { activity.findViewById<RecyclerView?>(R.id.recycler_view) != null }
        val row = activity.findViewById<RecyclerView>(R.id.recycler_view).row(0)
        assertEquals("微信提现 0.02元", row.text(R.id.tv_withdraw_amount))
        assertEquals("审核中", row.text(R.id.tv_withdraw_state))
        row.performClick()
        // The detail page shows the same auditing state as the row.
        waitUntil("detail") { (activity.top() as? WithdrawState2Fragment)?.text(R.id.tv_state) == "审核中" }
    }

    @Test
    fun luckyWheelRunShowsThePrizeAndItsRecord() {
        loginUser("wheel")
        val page = LuckyWheelFragment.newInstance()
        host(page)
        waitUntil("cards") { page.text(R.id.tv_withdraw_card_num) == "提现券：0张" }
        page.requireView().findViewById<View>(R.id.tv_lucky_run).performClick()
        // One run pays 10 gold and leaves 2 runs for today.
        waitUntil("prize") { page.text(R.id.tv_lucky_result) == "恭喜获得：10金币，今日还剩2次" }
        val record = page.requireView().findViewById<RecyclerView>(R.id.rcl_lucky_record).row(0)
        // The prize appears as the first row of the wheel's record list.
        assertEquals("+10金币", record.text(R.id.reward_item))
    }

    @Test
    fun scratchTicketOpensWithItsForeknownPrizeAndLogsTheReward() {
        loginUser("scratch")
        val page = ScratchTicketFragment.newInstance()
        host(page)
        val tickets = page.requireView().findViewById<RecyclerView>(R.id.rcl_scratch_ticket)
        // The first ticket starts with 2 scratches left. After one scratch pays 60 gold, the log
        // and the count (down to 1) update.
        assertEquals("2", tickets.row(0).text(R.id.tv_scratch_item_remain_times))
        tickets.row(0).performClick()
        waitUntil("reward") { page.text(R.id.tv_scratch_result) == "恭喜获得：60金币" }
        waitUntil("log") { page.text(R.id.tv_scratch_log).endsWith("刮刮卡1  60金币") }
        waitUntil("times") { tickets.row(0).text(R.id.tv_scratch_item_remain_times) == "1" }
    }
}
