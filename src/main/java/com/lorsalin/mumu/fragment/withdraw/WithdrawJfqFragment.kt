/*
 * Runs a withdrawal screen: the user picks a WeChat or Alipay channel, types an amount, and
 * submits it through a verification-code dialog. Balance, card count and new-user state arrive
 * through onChanged from UserInfoPresenter. The fragment joins that presenter in initPresenter and
 * leaves it in onDestroy, and refresh requests go out only while it is joined. A stored count of
 * watched reward videos, capped at two, and a Timer-driven countdown decide whether the video
 * entry or the countdown entry is shown. The apply button also serves as a hint label: a channel
 * label arms submission, while any prompt text makes clicks do nothing.
 */
package com.lorsalin.mumu.fragment.withdraw

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer

import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.lorsalin.mumu.controller.MaskAdController
import com.lorsalin.mumu.controller.RewardAdController
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.dialog.VerifyCodeDialog
import com.lorsalin.mumu.presenter.UserInfoPresenter
import com.lorsalin.mumu.presenter.WithdrawJfqPresenter
import com.lorsalin.mumu.util.CommonUtils
import com.summercome.goldpig.R
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.xujiaji.happybubble.BubbleDialog
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.bus.LiveEventBus
import com.miroto.mumulibrary.extentions.PreferenceDelegate
import com.miroto.mumulibrary.extentions.click
import com.miroto.mumulibrary.extentions.getDrawable
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.logError
import com.miroto.mumulibrary.extentions.trackEvent
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.mumulibrary.extentions.runOnMain
import com.miroto.mumulibrary.extentions.toast
import com.miroto.mumulibrary.manager.ActivityStackManager
import com.miroto.mumulibrary.widget.LoadDialogView
import com.miroto.utillibrary.widget.TopToolBar
import com.melnerex.apiclient.apis.adcamp.models.UserAccountInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawSettingRsp

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_withdraw_jfq.*

import transformation.LinkTransformationMethod

/**
 * Observer<Any?> receives the user-info pushes handled in onChanged; OnClickListener serves the
 * two channel icons registered in initWithdrawChannels.
 */
class WithdrawJfqFragment : BaseFragment(), Observer<Any?>, View.OnClickListener {

    companion object {

        /**
         * The "withdrawChannel" key is read in initWithdrawChannels, where 0 preselects WeChat and
         * 1 preselects Alipay. The "isForceGetAccountInfo" key is read in onSupportVisible.
         */
        fun newInstance(withdrawChannel: Int, isForceGetAccountInfo: Boolean): WithdrawJfqFragment {
            val args = Bundle()
            args.putInt("withdrawChannel", withdrawChannel)
            args.putBoolean("isForceGetAccountInfo", isForceGetAccountInfo)
            val fragment = WithdrawJfqFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created and attached in initPresenter, which initView calls before onSupportVisible uses
     * presenter.refresh().
     */
    private lateinit var presenter: WithdrawJfqPresenter
    // 倒计时剩余秒数
    internal var remainingSeconds = 0

    /**
     * There is at most one live countdown: updateCounter cancels the previous Timer before storing
     * a new one, and onDestroy cancels whatever is left.
     */
    internal var timer: Timer? = null
    /**
     * These two labels are more than display text: initApplyButton only submits when the button
     * text equals one of them exactly.
     */
    internal val wechatWithdrawText = "提现到微信"
    internal val alipayWithdrawText = "提现到支付宝"

    /** 用户观看视频计数 */
    internal var watchVideoCount by PreferenceDelegate(PrimaryKeySupplier("watch_video_count"), Int::class.javaObjectType, 0)
    /** 上次观看视频时间 */
    internal var lastWatchVideoTime by PreferenceDelegate(SecondaryKeySupplier("last_watch_video_time"), Long::class.javaObjectType, 0L)


    /** 获取剩余连续观看视频的间隔时长，单位秒 */
    private fun getRemainingIntervalSeconds(): Long {
        // The interval comes from the global init setting in seconds, while lastWatchVideoTime is
        // stored in milliseconds, so the elapsed time is divided by 1000.
        val totalIntervalSeconds = AdCampApiClientDataManager.globalInitSetting.intervalIncentiveVideoTime.toLong()
        val elapsedSeconds = (System.currentTimeMillis() - lastWatchVideoTime) / 1000L
        val remainingIntervalSeconds = totalIntervalSeconds - elapsedSeconds
        // The result is clamped to 0..total. Example: with a 60 s interval and the last watch 25 s
        // ago, the result is 35. A default lastWatchVideoTime of 0 gives a huge elapsed value, so
        // a negative result becomes 0.
        if (remainingIntervalSeconds < 0L) {
            return 0L
        }
        // A stored time later than the current clock makes elapsed negative and the remainder
        // larger than the interval, so it is capped at the full interval.
        if (remainingIntervalSeconds > totalIntervalSeconds) {
            return totalIntervalSeconds
        }

        return remainingIntervalSeconds
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_withdraw_jfq
    }

    /**
     * Order matters here. initWithdrawChannels may call onClick, which already writes to the apply
     * button. updateCounter needs the views bound before it can show the counter or start the
     * countdown.
     */
    override fun initView(view: View) {
        initTopBar()
        initWithdrawChannels()
        initPresenter()
        initModifyWithdrawInfo()
        initApplyButton()
        initDescription()
        updateCounter()
        initWatchVideoEntries()

        // A true value posted on "refresh_current" forces both the balance and the base-info
        // reloads. False or null is ignored.
        LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType).observe(this, Observer {
            if (it == true)  {
                requestBalanceRefresh(true)
                requestAccountRefresh(true)
            }
        })

        // Each edit re-checks the amount. An empty field turns the apply button into the "enter an
        // amount" hint, and any other text goes to AmountInputValidator with this fragment.
        et_withdraw_amount?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                runOnMain {
                    if (s.toString().isEmpty()) {
                        showApplyHint("请输入提现金额")
                    } else {
                        AmountInputValidator(s, this@WithdrawJfqFragment)()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

    }

    @SuppressLint("SetTextI18n")
    override fun onChanged(o: Any?) {

        // UserBaseInfoRsp controls the new-user container. It is shown only when isNewerPrize is
        // not 1 and MaskAdController allows the mask ad; otherwise it is hidden.
        if (o is UserBaseInfoRsp) {
            if (o.isNewerPrize != 1 && MaskAdController.shouldShowMaskAd()) {
                cl_newer_container?.visibility = View.VISIBLE
            }else {
                cl_newer_container?.visibility = View.GONE
            }
        } else if (o is UserAccountInfoRsp ){
            nr_tv_my_balance?.let {
                it.setContent(String.format("%.2f", o.userBalance))
            }
        } else if (o is Int) {
            // An Int push is the withdrawal card count, shown as the number followed by 张.
            // initApplyButton parses it back by trimming that character.
            try {
                tv_withdraw_card?.run { text = "${o}张" }
            }catch (e: Exception) {
                logError(e)
            }
        }
    }

    private fun initTopBar() {
        top_tool_bar.apply {
            title = "提现"
            setOnTopBarClickListener(object : TopToolBar.OnTopBarClickListener {
                override fun onTitleClick(v: View?) {

                }

                override fun onLeftClick(v: View?) {
                    // The left toolbar button leaves the screen; the title and right clicks do
                    // nothing.
                    pop()
                }

                override fun onRightClick(v: View?) {

                }
            })
        }
    }

    private fun initPresenter() {
        presenter = WithdrawJfqPresenter(this)
        presenter.attachView(this)

        // Registering here is what lets requestBalanceRefresh and requestAccountRefresh actually
        // fetch, since both check containsObserver first.
        UserInfoPresenter.addObserver(this)
    }

    private fun initWatchVideoEntries() {
        // Tapping the video entry logs an event and opens the reward-ad dialog. Its result goes to
        // VideoWatchResultHandler with this fragment.
        ll_withdraw?.click {
            trackEvent("newer_video_withdraw_jfq")
            RewardAdController.showRewardDialog("看广告视频获得提现机会", "间隔激励视频奖励", callback = VideoWatchResultHandler(this))
        }

        ll_un_play?.click(CountdownClickHandler)
    }

    internal fun updateCounter() {
        // The stored count is forced into 0..2, so a corrupted or overshooting value still matches
        // one of the when branches below.
        if (watchVideoCount < 0) {
            watchVideoCount = 0
        } else if (watchVideoCount > 2) {
            watchVideoCount = 2
        }

        // While fewer than two videos are watched, a finished interval shows the watch entry.
        // Otherwise a Timer starts ticking immediately and then every 1000 ms. Each tick posts
        // CountdownTick to the main thread, because TimerTask runs on the Timer's own thread.
        if (watchVideoCount < 2) {
            val remainingIntervalSeconds = getRemainingIntervalSeconds()
            if (remainingIntervalSeconds == 0L) {
                ll_withdraw?.visibility = View.VISIBLE
                ll_un_play?.visibility = View.GONE
            } else {
                timer?.cancel()
                val newTimer = Timer()
                timer = newTimer
                // Seeds the shared countdown value with the clamped remainder, for example 35 for
                // the case traced in getRemainingIntervalSeconds.
                remainingSeconds = remainingIntervalSeconds.toInt()
                val task = object : TimerTask() {
                    override fun run() {
                        runOnMain(CountdownTick(this@WithdrawJfqFragment))
                    }
                }
                newTimer.schedule(task, 0L, 1000L)
            }
        }

        // Counts 0 and 1 show the progress counter with the current number. At 2 the counter is
        // hidden and the title says one 0.1-yuan withdrawal is now possible, which matches the 0.1
        // exemption in initApplyButton.
        when (watchVideoCount) {
            0 -> {
                tv_cur_count?.visibility = View.VISIBLE
                tv_total_count?.visibility = View.VISIBLE
                ll_counter?.visibility = View.VISIBLE
                tv_cur_count?.text = "0"
            }
            1 -> {
                tv_cur_count?.visibility = View.VISIBLE
                tv_total_count?.visibility = View.VISIBLE
                ll_counter?.visibility = View.VISIBLE
                tv_cur_count?.text = "1"
            }
            2 -> {
                tv_cur_count?.visibility = View.GONE
                tv_total_count?.visibility = View.GONE
                ll_counter?.visibility = View.GONE
                tv_title_newer?.text = "恭喜您！输入0.1元后，即可提现一次。"
            }
        }
    }

    private fun initWithdrawChannels() {
        // Each channel icon is shown and made clickable only when the global withdrawal setting
        // enables it. With both disabled, the apply button shows the "no withdrawal channel
        // configured" hint.
        val aliPay = AdCampApiClientDataManager.globalInitSetting.cashWithdrawalItemSetting.aliPay
        val wechatPay = AdCampApiClientDataManager.globalInitSetting.cashWithdrawalItemSetting.wechatPay
        if (aliPay) {
            iv_withdraw_alipay.visibility = View.VISIBLE
            iv_withdraw_alipay.setOnClickListener(this)
        } else {
            iv_withdraw_alipay.visibility = View.GONE
        }
        if (wechatPay) {
            iv_withdraw_wechat.visibility = View.VISIBLE
            iv_withdraw_wechat.setOnClickListener(this)
        } else {
            iv_withdraw_wechat.visibility = View.GONE
        }
        if (!aliPay && !wechatPay) {
            showApplyHint("未配置提现渠道")
        }


        // Preselection goes through onClick so selection, icons and the button state update as if
        // the user had tapped. It is skipped when the wanted channel is hidden or the value is
        // neither 0 nor 1.
        arguments?.let {
            var defaultCheckedWithdrawChannel = it.getInt("withdrawChannel")
            when (defaultCheckedWithdrawChannel) {
                0 -> {
                    if (iv_withdraw_wechat.visibility == View.VISIBLE) onClick(iv_withdraw_wechat)
                }
                1 -> {
                    if (iv_withdraw_alipay.visibility == View.VISIBLE) onClick(iv_withdraw_alipay)
                }
            }
        }
    }

    override fun onClick(v: View?) {

        // Selection is mutually exclusive: each branch sets its own icon selected and clears the
        // other. The WeChat branch re-runs AmountInputValidator on non-empty text, while the
        // Alipay branch only calls updateApplyButton.
        when (v?.id) {
            R.id.iv_withdraw_wechat -> {
                iv_withdraw_wechat.isSelected = true;
                iv_withdraw_alipay.isSelected = false;
                updateChannelIcons()

                et_withdraw_amount?.let {
                    if (it.text.toString().isEmpty()) {
                        showApplyHint("请输入提现金额")
                    } else {
                        AmountInputValidator(it.text, this)()
                    }
                }
            }
            R.id.iv_withdraw_alipay -> {
                iv_withdraw_wechat.isSelected = false;
                iv_withdraw_alipay.isSelected = true;
                updateChannelIcons()

                et_withdraw_amount?.let {
                    if (it.text.toString().isEmpty()) {
                        showApplyHint("请输入提现金额")
                    } else {
                        updateApplyButton()
                    }
                }
            }
        }


    }

    /**
     * Icons are only swapped for visible channels, choosing the selected or unselected image from
     * isSelected.
     */
    private fun updateChannelIcons() {
        if (iv_withdraw_wechat.visibility == View.VISIBLE) {
            if (iv_withdraw_wechat.isSelected) {
                iv_withdraw_wechat.setImageResource(R.mipmap.btn_we_chat_selected)
            } else {
                iv_withdraw_wechat.setImageResource(R.mipmap.btn_we_chat_unselect)
            }
        }
        if (iv_withdraw_alipay.visibility == View.VISIBLE) {
            if (iv_withdraw_alipay.isSelected) {
                iv_withdraw_alipay.setImageResource(R.mipmap.btn_ali_pay_selected)
            } else {
                iv_withdraw_alipay.setImageResource(R.mipmap.btn_ali_pay_unselect)
            }
        }
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    private fun initModifyWithdrawInfo() {
        // Assigning flags replaces every paint flag, including anti-aliasing, so the next line
        // turns anti-aliasing back on.
        tv_modify_withdraw_info.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tv_modify_withdraw_info.paint.isAntiAlias = true

        tv_modify_withdraw_info.click {
                // Loads the saved payout details with a 5-second timeout, tied to the fragment
                // lifecycle and delivered on the main thread. The edit dialog matches the selected
                // channel, and nothing opens when no channel is selected.
                observeIO(AdCampApiClientDataManager.getPayAccountInfo())
                    .timeout(5L, TimeUnit.SECONDS)
                    .bindToLifecycle(this)
                    .iOToMain()
                    .subscribe({ setting ->
                        if (iv_withdraw_wechat.isSelected) {
                            showWechatDialog("修改微信提现信息", setting)
                        } else if (iv_withdraw_alipay.isSelected) {
                            showAlipayDialog("修改支付宝提现信息", setting)
                        }
                    }) { e ->
                        toast("获取信息失败，请稍后重试")
                        // Both a timeout and a request error end up here with a "failed to get
                        // info, try later" toast.
                        logError(e)
                    }
            }

        iv_withdraw_record.click {
            // Opens the withdrawal record list as a new top fragment.
            startAnotherTopFragment(WithdrawRecordFragment.newInstance())
        }

        iv_q.click {
            // The question-mark icon shows a bubble anchored to the tapped view. It says that with
            // a withdrawal coupon WeChat starts at 0.1 yuan and Alipay has no minimum.
            val customView = LayoutInflater.from(context).inflate(R.layout.bubble_text, null)
            val tvContent = customView.findViewById<TextView>(androidx.media.R.id.text)
            tvContent?.text = "使用提现券，\n微信0.1元起提，支付宝无门槛"
            BubbleDialog(context)
                .addContentView(customView)
                .setClickedView(it)
                .m()
                .show()
        }
    }

    @SuppressLint("CheckResult")
    private fun initApplyButton() {
        iv_apply_withdraw.click {

            // Clicks while the button holds a hint from showApplyHint fall through, because its
            // text matches neither channel label.
            if ((it.text == wechatWithdrawText) || (it.text == alipayWithdrawText)) {
                if (et_withdraw_amount.text.isNullOrEmpty()) {
                    toast("请输入提现金额")
                    return@click
                }

                var myAmount: Double = 0.0
                try {
                    myAmount = et_withdraw_amount.text.toString().toDouble()
                    val withdrawBalance = nr_tv_my_balance.text
                    // Submission needs a loaded balance, so an empty balance label stops here with
                    // a toast.
                    if (withdrawBalance.isNullOrEmpty()) {
                        toast("未获取到账户余额")
                        return@click
                    }
                    var accountBalance = nr_tv_my_balance.text.toString().toDouble()
                    // 已看满两次视频时，0.1元提现跳过以下校验
                    if (myAmount != 0.1 || watchVideoCount < 2) {
                        // Under 1 yuan, the amount is allowed only if the card count parsed from
                        // tv_withdraw_card is above 0; for example 0.5 with "0张" is rejected. From
                        // 1 yuan up, the amount must be at most 100 and no more than the displayed
                        // balance.
                        if (myAmount < 1) {
                            tv_withdraw_card?.let {

                                it.text?.let {
                                    // The label is produced in onChanged as the number plus 张;
                                    // trimming that suffix leaves the integer.
                                    val cards = it.trimEnd('张').toString().toInt()
                                    if (cards <= 0) {
                                        toast("最低1元起提")
                                        return@click
                                    }
                                }

                            }
                        } else {
                            if (myAmount > 100) {
                                toast("每日最多提100元")
                                return@click
                            }
                            if (myAmount > accountBalance) {
                                toast("您的余额不够")
                                return@click
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any parse failure lands here, whether in the amount, the balance or the card
                    // count, and shows a "please enter a number" toast.
                    toast("请输入数字！")
                    return@click
                }


                trackEvent("popup_withdraw_jfq_verify_code")
                // Only after every check does the verification-code dialog open.
                // WithdrawSubmitTask receives this fragment, the clicked button and the parsed
                // amount.
                VerifyCodeDialog.show(requireActivity(), WithdrawSubmitTask(this, it, myAmount), EmptyAction)
            }
        }
    }

    /**
     * Splits seconds into zero-padded minutes and seconds, for example 125 becomes "02:05".
     * Minutes are not wrapped into hours, so 3600 gives "60:00".
     */
    internal fun formatTime(remainingSeconds: Int): String {
        return String.format("%02d:%02d",
            remainingSeconds / 60,
            remainingSeconds % 60
        )
    }

    private fun initDescription() {
        // The HTML text lists the withdrawal rules and a link built from the configured QQ group
        // value, which appears both as the href and as the label.
        tv_withdraw_desc.text = Html.fromHtml(
            """
<p>
提现说明：<br />
1、提现需人工审核，一般1个工作日到账，节假日不审核<br />
2、请填写你的真实姓名，姓名与提现账号不符会提现失败<br />
3、如审核发现有作弊行为，平台有权扣除提现金额、封号、并追究法律责任<br />
4、如有疑问请联系客服<a href='${AdCampApiClientDataManager.globalInitSetting.entryControlItemSetting.qq}'>QQ群${AdCampApiClientDataManager.globalInitSetting.entryControlItemSetting.qq}</a>，客服工作日在线<br />
</p>
        """.trimIndent()
        )
        // Link taps are routed to CommonUtils.openLink through LinkTransformationMethod, and
        // LinkMovementMethod below is what makes the spans respond to touch.
        tv_withdraw_desc.transformationMethod =
            LinkTransformationMethod { CommonUtils.openLink(requireContext(), it) }

        tv_withdraw_desc.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Each time the screen becomes visible, balance and base info are reloaded, forced only
        // when the creation argument asks for it. The presenter is refreshed as well.
        val isForceGetAccountInfo = arguments?.getBoolean("isForceGetAccountInfo")?: false
        requestBalanceRefresh(isForceGetAccountInfo)
        requestAccountRefresh(isForceGetAccountInfo)
        presenter.refresh()

        trackEvent("refresh_withdraw_jfq")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further CountdownTick posts and unregisters from UserInfoPresenter, after which
        // the refresh helpers no longer fetch.
        timer?.cancel()
        UserInfoPresenter.removeObserver(this)
    }

    /**
     * After a successful application, both user-info reloads are forced so the balance drops, and
     * the application state screen opens with the returned Id.
     */
    internal fun onWithdrawApplied(rsp: AdCampApiClientDataManager.SubmitWithdrawApplyRsp) {
        requestBalanceRefresh(true)
        requestAccountRefresh(true)
        startAnotherTopFragment(WithdrawState2Fragment.newInstance(rsp.Id))
        trackEvent("")
    }

    /**
     * Alipay is checked first, then WeChat, each giving the button its channel background and
     * label. With neither selected the button is hidden.
     */
    internal fun updateApplyButton() {
        if (iv_withdraw_alipay.isSelected) {
            iv_apply_withdraw.visibility = View.VISIBLE
            iv_apply_withdraw.background = getDrawable(R.drawable.btn_goto_withdraw_ali_pay)
            iv_apply_withdraw.text = alipayWithdrawText
        } else if (iv_withdraw_wechat.isSelected) {
            iv_apply_withdraw.visibility = View.VISIBLE
            iv_apply_withdraw.background = getDrawable(R.drawable.btn_goto_withdraw)
            iv_apply_withdraw.text = wechatWithdrawText
        } else {
            iv_apply_withdraw.visibility = View.GONE
        }
    }

    /**
     * Overwrites the button with a reason background and a prompt text, which also disables
     * submission in initApplyButton.
     */
    internal fun showApplyHint(text:  String) {
        iv_apply_withdraw.visibility = View.VISIBLE
        iv_apply_withdraw.background = getDrawable(R.drawable.btn_withdraw_reason)
        iv_apply_withdraw.text = text
    }

    private fun requestBalanceRefresh(forceRefresh: Boolean) {
        // Skips the fetch when this fragment is not registered, that is before initPresenter or
        // after onDestroy.
        if (UserInfoPresenter.containsObserver(this)) {
            UserInfoPresenter.fetchUserAccountInfo(forceRefresh)
        }
    }

    private fun requestAccountRefresh(forceRefresh: Boolean) {
        if (UserInfoPresenter.containsObserver(this)) {
            UserInfoPresenter.fetchUserBaseInfo(forceRefresh)
        }
    }

    /**
     * Rejects a null or empty name first, then an empty account, showing a toast for the first
     * problem found.
     */
    private fun validateAlipayInput(realName: String?, account: String?): Boolean {
        if (realName.isNullOrEmpty()) {
            toast("姓名不能为空")
            return false
        }
        if (account.isNullOrEmpty()) {
            toast("账号不能为空")
            return false
        }
        return true
    }

    private fun validateWechatInput(realName: String?): Boolean {
        if (realName.isNullOrEmpty()) {
            toast("姓名不能为空")
            return false
        }
        return true
    }

    @SuppressLint("CheckResult")
    internal fun showWechatDialog(title: String, wrapedResult: UserWithdrawSettingRsp, cashValue: Double = 0.0) {
        // The dialog is built on the top activity from ActivityStackManager; the !! throws if that
        // returns null.
        val topVisibleActivity = ActivityStackManager.getTopActivity()!!
        val dialog = MaterialDialog(topVisibleActivity, ModalDialog).apply {
            title(text = title)
            customView(R.layout.dialog_wechat_settings, scrollable = true, horizontalPadding = true)
            // A positive cashValue turns the dialog into "bind and withdraw" with
            // WeChatRealNameCallback. The default of 0 gives a "confirm change" dialog that uses
            // the fetched settings.
            if (cashValue > 0) {
                positiveButton(text = "绑定并提现") {
                    validateWechatName(it, WeChatRealNameCallback(this@WithdrawJfqFragment, this@WithdrawJfqFragment, cashValue))
                }
            } else {
                positiveButton(text = "确定修改") {
                    validateWechatName(it, WeChatRealNameUpdateCallback(this@WithdrawJfqFragment, wrapedResult, this@WithdrawJfqFragment))
                }
            }
            negativeButton(text = "取消")
            lifecycleOwner(this@WithdrawJfqFragment)
            show()
        }
        // The name field is prefilled with the saved WeChat real name when one exists.
        dialog.getCustomView().run {
            findViewById<EditText>(R.id.et_wechat_real_name).run {
                wrapedResult.weChatRealName?.let { setText(it) }
            }
        }
    }

    /**
     * A loading dialog is shown before starting WeChat authorization through ShareSDK.
     * WeChatAuthListener receives the loading dialog and the callback, so it is the listener's job
     * to close it and pass on the name.
     */
    internal fun fetchWechatRealName(callback: (String) -> Unit) {
        val loadDialogView = LoadDialogView()
        loadDialogView.show(requireActivity())

        val platform = ShareSDK.getPlatform(Wechat.NAME)
        platform.setPlatformActionListener(WeChatAuthListener(loadDialogView, callback))
        platform.authorize()
    }

    @SuppressLint("CheckResult")
    internal fun showAlipayDialog(title: String, wrapedResult: UserWithdrawSettingRsp, cashValue: Double = 0.0) {
        val topVisibleActivity = ActivityStackManager.getTopActivity()!!
        val dialog = MaterialDialog(topVisibleActivity, ModalDialog).apply {
            title(text = title)
            customView(R.layout.dialog_alipay_settings, scrollable = true, horizontalPadding = true)
            // Mirrors showWechatDialog: a positive cashValue binds and withdraws through
            // AliPayBindAndWithdraw, otherwise AliPayAccountUpdate applies the edit.
            if (cashValue > 0) {
                positiveButton(text = "绑定并提现") {
                    validateAlipayAccount(it, AliPayBindAndWithdraw(this@WithdrawJfqFragment, cashValue, this@WithdrawJfqFragment))
                }
            } else {
                positiveButton(text = "确定修改") {
                    validateAlipayAccount(it, AliPayAccountUpdate(wrapedResult, this@WithdrawJfqFragment))
                }
            }
            negativeButton(text = "取消")
            lifecycleOwner(this@WithdrawJfqFragment)
            show()
        }
        // Both the name and account fields are prefilled from the saved Alipay settings when
        // present.
        dialog.getCustomView().run {
            findViewById<EditText>(R.id.et_alipay_real_name).also {
                wrapedResult.aliPayRealName?.let { value -> it.setText(value) }
            }
            findViewById<EditText>(R.id.et_alipay_account).also {
                wrapedResult.aliPayAccount?.let { value -> it.setText(value) }
            }
        }
    }

    /**
     * 校验微信上送信息
     */
    private fun validateWechatName(dialog: MaterialDialog, callback: (String) -> Unit) {
        // The entered name is trimmed before checking, so whitespace alone counts as empty and the
        // callback is not called.
        val boundView = dialog.getCustomView().findViewById<EditText>(R.id.et_wechat_real_name)
        val boundViewContent = boundView.text.toString().trim()
        if (validateWechatInput(boundViewContent)) {
            callback(boundViewContent)
        }
    }

    /**
     * 校验支付宝上送信息
     */
    private fun validateAlipayAccount(dialog: MaterialDialog, callback: (String, String) -> Unit) {
        // Both fields are trimmed, and the callback receives name then account only when
        // validateAlipayInput accepts both.
        val nameView = dialog.getCustomView().findViewById<EditText>(R.id.et_alipay_real_name)
        val accountView = dialog.getCustomView().findViewById<EditText>(R.id.et_alipay_account)
        val name = nameView.text.toString().trim()
        val account = accountView.text.toString().trim()
        if (validateAlipayInput(name, account)) {
            callback(name, account)
        }
    }
}
