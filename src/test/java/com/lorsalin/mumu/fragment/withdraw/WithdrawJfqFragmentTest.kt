/*
 * Tests WithdrawJfqFragment hosted on its own. Before each test the stub servers restart from the
 * shipped settings, with AppSetting.GoldToRmb set to 1000. open signs in a user by open id, gives
 * that user earnings with or without a withdraw card, hosts the page, and waits for the balance
 * and card count. Tests then type amounts, click apply and pass the verify code. They check the
 * apply button's text, the dialogs, the toasts, the pushed state page and the saved pay accounts.
 * Each test uses its own open id.
 */
package com.lorsalin.mumu.fragment.withdraw

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.gson.JsonParser
import com.lorsalin.mumu.controller.AdManager
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.presenter.UserInfoPresenter
import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.summercome.goldpig.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.TestServers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WithdrawJfqFragmentTest {
    /** The shipped settings but for ten times the gold's worth, so that a user can reach WeChat's 0.1 yuan minimum. */
    @Before
    fun start() {
        // Only one property of the shipped settings is changed. The edited copy goes to a temp
        // file that is deleted when the JVM exits.
        val settings = JsonParser.parseString(File("stubs/src/main/java/stubs/adcamp/settings.json").readText()).asJsonObject
        settings.getAsJsonObject("AppSetting").addProperty("GoldToRmb", 1000)
        val file = File.createTempFile("withdraw-settings", ".json").apply { deleteOnExit() }
        file.writeText(settings.toString())
        TestServers.start(file.path)
    }

    @After
    fun stop() = TestServers.stop()

    private fun open(openId: String, withCard: Boolean = true): WithdrawJfqFragment {
        loginUser(openId)
        earnCash(withCard)
        val page = WithdrawJfqFragment.newInstance(0, true)
        host(page)
        // With a card the balance is 0.38 and the card count 1. Without a card they are 0.30 and
        // 0. Both waits must pass before a test acts.
        waitUntil("balance") { page.text(R.id.nr_tv_my_balance) == if (withCard) "0.38" else "0.30" }
        waitUntil("cards") { page.text(R.id.tv_withdraw_card) == if (withCard) "1张" else "0张" }
        return page
    }

    /**
     * setText fires the field's text watchers, so the button text can be read right after.
     */
    private fun amount(page: WithdrawJfqFragment, value: String) =
        page.requireView().findViewById<EditText>(R.id.et_withdraw_amount).setText(value)

    private fun apply(page: WithdrawJfqFragment) = page.requireView().findViewById<View>(R.id.iv_apply_withdraw).performClick()

    @Test
    fun pageShowsBalanceCardsAndTheApplyButtonOfTheChosenChannel() {
        val page = open("jfq-page")
        // The button text reflects the amount and channel typed so far. An empty field asks for an
        // amount. On WeChat, 0.1 is accepted and 0.01 is below the minimum.
        assertEquals("请输入提现金额", page.text(R.id.iv_apply_withdraw))
        amount(page, "0.1")
        assertEquals("提现到微信", page.text(R.id.iv_apply_withdraw))
        amount(page, "0.01")
        assertEquals("微信0.1元起提", page.text(R.id.iv_apply_withdraw))
        page.requireView().findViewById<View>(R.id.iv_withdraw_alipay).performClick()
        // On Alipay, 0.01 is not refused. Switching back to WeChat brings the minimum message
        // back.
        assertEquals("提现到支付宝", page.text(R.id.iv_apply_withdraw))
        page.requireView().findViewById<View>(R.id.iv_withdraw_wechat).performClick()
        assertEquals("微信0.1元起提", page.text(R.id.iv_apply_withdraw))

        page.parentFragmentManager.beginTransaction().remove(page).commitNow()
        // Removing the page with commitNow also drops its UserInfoPresenter observer.
        assertEquals(false, UserInfoPresenter.containsObserver(page))
    }

    @Test
    fun applyPassesTheVerifyCodeAndOpensTheAuditingStatePage() {
        val page = open("jfq-apply")
        // A bound WeChat account lets apply go straight to submission, with no bind dialog.
        AdCampApiClientDataManager.setWeChatAccountInfo("张三", "wx-zs").blockingFirst()
        amount(page, "0.1")
        apply(page)
        passVerifyCode()
        waitUntil("state page") { (page.requireActivity() as me.yokeyword.fragmentation.SupportActivity).top() is WithdrawState2Fragment }
        val state = (page.requireActivity() as me.yokeyword.fragmentation.SupportActivity).top()
        waitUntil("auditing") { state.text(R.id.tv_state) == "审核中" }
        assertEquals("订单金额：0.1元", state.text(R.id.tv_order_amount))
        assertEquals("提现方式：微信", state.text(R.id.tv_withdraw_channel))
    }

    @Test
    fun aWithdrawalThatCannotReachTheServerSaysItFailed() {
        val page = open("jfq-offline")
        AdCampApiClientDataManager.setWeChatAccountInfo("赵六", "wx-zl").blockingFirst()
        amount(page, "0.1")
        apply(page)
        // The host changes after apply but before the verify code, so only the submission request
        // fails.
        ApiConfig.instance.apiHost = "http://127.0.0.1:9" // the server cannot be reached
        passVerifyCode()
        waitUntil("the failure toast") { latestToast() == "提交提现申请失败，请稍后重试" }
    }

    @Test
    fun refusedAmountsTurnTheButtonIntoTheReasonAndSendNothing() {
        val page = open("jfq-refused", withCard = false)
        // Without a card the balance is 0.30. "5" exceeds it, "0.013" has three decimal places,
        // and "0.2" is under a 1 yuan minimum. In the first test, with a card, 0.1 was accepted.
        for ((input, reason) in listOf("" to "请输入提现金额", "0" to "金额必须大于0", "5" to "余额不足",
                "0.013" to "最小单位为分", "0.2" to "最低1元起提")) {
            amount(page, input)
            assertEquals(reason, page.text(R.id.iv_apply_withdraw))
            apply(page)
        }
        // No dialog was ever shown, so none of the refused applies reached the verify code.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun unboundWechatIsBoundThenWithdrawnAndAlipayIsUpdated() {
        val page = open("jfq-bind")
        amount(page, "0.1")
        apply(page)
        passVerifyCode()
        // With no WeChat account bound, passing the code opens a bind dialog. Confirming it binds
        // the account and then submits the withdrawal.
        waitUntil("bind dialog") { ShadowDialog.getLatestDialog() is MaterialDialog }
        val bind = ShadowDialog.getLatestDialog() as MaterialDialog
        bind.getCustomView().findViewById<EditText>(R.id.et_wechat_real_name).setText("李四")
        bind.getActionButton(WhichButton.POSITIVE).performClick()
        val activity = page.requireActivity() as me.yokeyword.fragmentation.SupportActivity
        waitUntil("state page") { activity.top() is WithdrawState2Fragment }
        assertEquals("李四", AdCampApiClientDataManager.getPayAccountInfo().blockingFirst().weChatRealName)

        // Pops the state page so the withdraw page is on top again for the Alipay edit.
        activity.supportFragmentManager.popBackStackImmediate()
        page.requireView().findViewById<View>(R.id.iv_withdraw_alipay).performClick()
        page.requireView().findViewById<View>(R.id.tv_modify_withdraw_info).performClick()
        waitUntil("alipay dialog") { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.getCustomView()?.findViewById<View>(R.id.et_alipay_account) != null }
        val update = ShadowDialog.getLatestDialog() as MaterialDialog
        update.getCustomView().findViewById<EditText>(R.id.et_alipay_real_name).setText("李四")
        update.getCustomView().findViewById<EditText>(R.id.et_alipay_account).setText("ls@example.com")
        update.getActionButton(WhichButton.POSITIVE).performClick()
        // The edit is checked on the server's stored pay account, not only by the toast.
        waitUntil("alipay saved") { AdCampApiClientDataManager.getPayAccountInfo().blockingFirst().aliPayAccount == "ls@example.com" }
        waitUntil("the saved toast") { latestToast() == "修改成功" }
    }

    @Test
    fun newcomerVideoCountsAndStartsTheIntervalCountdown() {
        val page = open("jfq-video")
        // The launch screen sets up the ad providers before any reward video.
        AdManager.initAdProviders(page.requireContext()) {}
        // A new user has watched no newcomer videos.
        assertEquals("0", page.text(R.id.tv_cur_count))
        page.requireView().findViewById<View>(R.id.ll_withdraw).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_ok).performClick()
        waitUntil("counted") { page.text(R.id.tv_cur_count) == "1" }
        waitUntil("countdown") { page.requireView().findViewById<View>(R.id.ll_un_play).visibility == View.VISIBLE }
        // The regex accepts 05:00 to 06:59, the range of a countdown of about six minutes read
        // shortly after it starts.
        assertEquals(true, page.text(R.id.time).matches(Regex("0[56]:\\d\\d")))
        page.requireView().findViewById<View>(R.id.ll_un_play).performClick()
        // While the countdown runs, the click only shows a wait message.
        assertEquals("请等待倒计时结束", latestToast())
    }
}
