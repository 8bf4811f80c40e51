/*
 * Covers screens reached from Mine that list records: the unread-message badge and the system
 * message list, the cash and gold flow pages of the balance record, and the withdraw record with a
 * refused withdrawal's reason. Each test builds the user's history through
 * AdCampApiClientDataManager requests before launching MainActivity, so the lists load what the
 * server already holds. The last test starts the servers with its own settings file and loads
 * those settings again before signing in.
 */
package com.lorsalin.mumu.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.bingoogolapple.badgeview.BGABadgeFrameLayout
import com.lorsalin.mumu.controller.MaskAdController
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.fragment.balance.BalanceRecordFragment
import com.lorsalin.mumu.fragment.msg.MessageFragment
import com.lorsalin.mumu.fragment.withdraw.WithdrawRecordFragment
import com.lorsalin.mumu.fragment.withdraw.WithdrawState2Fragment
import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.apiclient.awaitCallback
import android.widget.TextView
import org.junit.Assert.assertEquals
import stubs.TestServers
import com.summercome.goldpig.R
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** System messages and the cash and gold flow records, opened from Mine. */
@RunWith(RobolectricTestRunner::class)
class RecordsTest : ScreenTestSupport() {

    @Test
    fun unreadBadgeThenSystemMessages() {
        login()
        val activity = launchMain()
        clickTab(activity, "我的")
        val mine = tabPage<MineFragment>(activity).requireView()
        val badge = mine.findViewById<BGABadgeFrameLayout>(R.id.fl_bga_msg)
        // The badge appears only once the unread count arrives, hence the wait.
        idleUntil { badge.isShowBadge }

        mine.findViewById<View>(R.id.iv_msg).performClick()
        // Opening the messages clears the badge at once, with no wait.
        assertFalse(badge.isShowBadge)
        awaitListText(awaitTop<MessageFragment>(activity).requireView(), "欢迎加入，新人红包等你来领")
    }

    @Test
    fun cashAndGoldFlows() {
        login()
        // These two calls give each flow its rows: the cash page expects a +0.01元 row and the gold
        // page a +100 row.
        AdCampApiClientDataManager.watchVideoSignIn().blockingFirst()
        AdCampApiClientDataManager.changeGoldToRmb(100).blockingFirst()
        val activity = launchMain()
        clickTab(activity, "我的")
        clickRow(tabPage<MineFragment>(activity).requireView().findViewById(R.id.rcl_common), 0) // 收支记录
        val records = awaitTop<BalanceRecordFragment>(activity).requireView()
        // Page views are awaited by count, because the pager adds them after launch.
        idleUntil { records.findViewById<ViewPager>(R.id.view_pager).childCount > 0 }
        awaitListText(records.findViewById<ViewPager>(R.id.view_pager).getChildAt(0), "+0.01元")

        // Moving to page 1 makes the pager add that page as its second child, which is awaited
        // before its list is searched.
        records.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        idleUntil { records.findViewById<ViewPager>(R.id.view_pager).childCount > 1 }
        awaitListText(records.findViewById<ViewPager>(R.id.view_pager).getChildAt(1), "+100")
    }

    /** Settings that audit at once and pay up to 0.01 yuan: one withdrawal paid, one refused with its message. */
    @Test
    fun auditedWithdrawalsShowTheirStatesAndTheRefusalsMessageOpensItsReason() {
        // Starting with a path loads this settings file. getAppGlobalSetting is called again
        // because the @Before step read the default settings.
        TestServers.start("src/test/resources/adcamp/strict-settings.json")
        AdCampApiClientDataManager.getAppGlobalSetting().blockingFirst()
        MaskAdController.areaEnable = 1 // known already: the disabled area of these settings is MainScreenTest's
        login()
        // The novice red envelope, the sign-in reward and the 400-gold exchange fund two
        // withdrawals, and the WeChat account is set before applying.
        awaitCallback { AdCampApiClientDataManager.receiveNoviceUserRedEnvelope(it) }
        AdCampApiClientDataManager.watchVideoSignIn().blockingFirst()
        AdCampApiClientDataManager.changeGoldToRmb(400).blockingFirst()
        AdCampApiClientDataManager.setWeChatAccountInfo("王五", "wx-ww").blockingFirst()
        AdCampApiClientDataManager.submitNormalWithdrawApply2(0.01, ThirdPaymentChannel.WeChatPay).blockingFirst()
        // With audit up to 0.01 yuan, the 0.01 withdrawal is paid and the 0.02 one is refused,
        // which gives the two states checked below.
        AdCampApiClientDataManager.submitNormalWithdrawApply2(0.02, ThirdPaymentChannel.WeChatPay).blockingFirst()
        val activity = launchMain()
        clickTab(activity, "我的")
        val mine = tabPage<MineFragment>(activity).requireView()
        clickRow(mine.findViewById(R.id.rcl_common), 1) // 提现记录
        val records = awaitTop<WithdrawRecordFragment>(activity).requireView()
        awaitListText(records, "已到账")
        awaitListText(records, "提现失败")
        // Popped so that Mine is on top again for the message button.
        awaitTop<WithdrawRecordFragment>(activity).pop()

        mine.findViewById<View>(R.id.iv_msg).performClick()
        val messages = awaitTop<MessageFragment>(activity).requireView()
        awaitListText(messages, "提现0.02元未通过审核，点击查看原因")
        (viewWithText(messages, "提现0.02元未通过审核，点击查看原因")!!.parent as View).performClick()
        val state = awaitTop<WithdrawState2Fragment>(activity).requireView()
        // The state page loads its record after opening, so the state text is awaited before the
        // reason is read.
        idleUntil { state.findViewById<TextView>(R.id.tv_state).text == "提现失败" }
        assertEquals("失败原因：超出单笔审核额度，请联系客服", state.findViewById<TextView>(R.id.tv_fail_reason).text.toString())
    }
}
