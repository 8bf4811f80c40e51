/*
 * Runs the withdraw page: it shows the balance, a grid of fixed amounts and a WeChat/Alipay
 * choice, and submits the request. onSupportVisible reloads the balance and, by zipping the normal
 * and activity lists, the amount options; the grid reads options and selected directly. apply
 * checks in order that an amount is picked, its activity conditions are met and the balance covers
 * it. After the verify-code dialog, it checks that the pay account is bound, submits, and opens
 * the state page on success.
 */
package com.lorsalin.mumu.fragment.withdraw

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.dialog.VerifyCodeDialog
import com.lorsalin.mumu.popup.WithdrawConditionPopup
import com.summercome.goldpig.R
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.bus.LiveEventBus
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.logError
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.mumulibrary.extentions.toast
import com.miroto.utillibrary.widget.TopToolBar
import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.apiclient.apis.adcamp.models.ActivityWithdrawalRuleRsp
import io.reactivex.Observable

/**
 * The withdraw page opened from Mine: balance, the fixed amounts (normal ones and activity ones
 * whose conditions must be met first), the channel, and the apply button.
 */
class Withdraw2Fragment : BaseFragment() {

    companion object {
        fun newInstance() = Withdraw2Fragment()
    }

    /** One amount the user can pick; rules is empty for a normal withdrawal. */
    class AmountOption(val id: Long, val amount: Double, val isNormal: Boolean, val rules: List<ActivityWithdrawalRuleRsp>) {
        /**
         * A normal option has no rules, and all on an empty list is true, so it always counts as
         * met. A rule with 2 of 3 tasks done makes this false.
         */
        val conditionsMet get() = rules.all { it.finshedTaskCount >= it.finshTaskCount }
    }

    /**
     * Filled by loadOptions with normal amounts first, then activity ones; the adapter reads it by
     * position.
     */
    private val options = ArrayList<AmountOption>()
    /**
     * Always one of the objects in options. loadOptions re-points it to the new object with the
     * same id and kind, because the adapter compares by identity.
     */
    private var selected: AmountOption? = null
    /**
     * Last balance from the account info. It stays 0 until that arrives, so apply rejects every
     * positive amount before then.
     */
    private var balance = 0.0
    private lateinit var amountList: RecyclerView

    override fun getLayoutId(): Int = R.layout.fragment_withdraw2

    override fun initView(view: View) {
        view.findViewById<TopToolBar>(R.id.top_tool_bar).apply {
            setTitle("提现")
            setOnTopBarClickListener(object : TopToolBar.OnTopBarClickListener {
                override fun onLeftClick(v: View?) {
                    pop()
                }
            })
        }
        val wechat = view.findViewById<ImageView>(R.id.iv_withdraw_wechat)
        val alipay = view.findViewById<ImageView>(R.id.iv_withdraw_alipay)
        // WeChat is the default channel, and the two icon listeners keep exactly one of them
        // selected.
        wechat.isSelected = true
        wechat.setOnClickListener { wechat.isSelected = true; alipay.isSelected = false }
        alipay.setOnClickListener { alipay.isSelected = true; wechat.isSelected = false }
        amountList = view.findViewById(R.id.rcl_withdraw_amount)
        amountList.layoutManager = GridLayoutManager(requireContext(), 3)
        amountList.adapter = AmountAdapter()
        view.findViewById<View>(R.id.tv_withdraw_record).setOnClickListener {
            startAnotherTopFragment(WithdrawRecordFragment.newInstance())
        }
        view.findViewById<View>(R.id.tv_withdraw_apply).setOnClickListener {
            // The channel is read from the icons at tap time; anything other than Alipay means
            // WeChat.
            apply(if (alipay.isSelected) ThirdPaymentChannel.AliPay else ThirdPaymentChannel.WeChatPay)
        }
        // A finished condition task (e.g. the video sign-in of the condition popup) posts this.
        LiveEventBus.get().with("refresh_withdraw_list", Boolean::class.javaObjectType).observe(this, {
            loadOptions()
        })
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Refreshed each time the page becomes visible again, so a balance changed elsewhere, e.g.
        // by a withdrawal, shows the new value.
        AdCampApiClientDataManager.getUserAccountInfo(this, true) { info ->
            if (info != null) {
                balance = info.userBalance
                view?.findViewById<TextView>(R.id.tv_balance)?.text = String.format("%.2f", balance)
            }
        }
        loadOptions()
    }

    @SuppressLint("CheckResult", "NotifyDataSetChanged")
    private fun loadOptions() {
        // zip waits for both lists and emits once with them joined. If either call fails, only the
        // error is logged, and options keep their old contents.
        Observable.zip(
            AdCampApiClientDataManager.getNormalWithdrawalList(),
            AdCampApiClientDataManager.getActivityWithdrawalList()
        ) { normal, activity ->
            normal.map { AmountOption(it.Id, it.Amount, true, emptyList()) } +
                activity.map { AmountOption(it.Id, it.Amount, false, it.Rules) }
        }
            .observeIO()
            .iOToMain()
            .bindToLifecycle(this)
            .subscribe({ list ->
                options.clear()
                options.addAll(list)
                // Matches on id and kind together, since a normal and an activity option could
                // share an id. With no match, e.g. the amount was removed, the selection is
                // cleared.
                selected = options.firstOrNull { it.id == selected?.id && it.isNormal == selected?.isNormal }
                // A full refresh, because the new list may differ in length.
                amountList.adapter?.notifyDataSetChanged()
            }, { it.logError() })
    }

    private fun showConditions(option: AmountOption) {
        WithdrawConditionPopup(this, option.rules).show(requireView())
    }

    @SuppressLint("CheckResult")
    private fun apply(channel: ThirdPaymentChannel) {
        val option = selected
        when {
            option == null -> toast("请选择提现金额")
            // Unmet conditions open the condition popup instead of submitting.
            !option.conditionsMet -> showConditions(option)
            // A 10元 option with a balance of 9.5 stops here.
            option.amount > balance -> toast("您的余额不够")
            else -> VerifyCodeDialog.show(requireActivity(), {
                AdCampApiClientDataManager.getPayAccountInfo()
                    .flatMap {
                        // Alipay needs both the account and the real name, while WeChat needs only
                        // the real name.
                        val bound = if (channel == ThirdPaymentChannel.AliPay) !it.aliPayAccount.isNullOrEmpty() && !it.aliPayRealName.isNullOrEmpty()
                        else !it.weChatRealName.isNullOrEmpty()
                        // Thrown inside flatMap, this becomes the stream's error and skips the
                        // submit call. Its message is matched in the error handler below.
                        if (!bound) throw Exception("未绑定提现信息")
                        AdCampApiClientDataManager.submitWithdrawApply(option.id, channel, option.isNormal)
                    }
                    .observeIO()
                    .iOToMain()
                    .bindToLifecycle(this)
                    .subscribe({
                        // it.Id identifies the new request, and the state page is opened for it.
                        startAnotherTopFragment(WithdrawState2Fragment.newInstance(it.Id))
                    }, {
                        it.logError()
                        // This branch depends on the exact text thrown above, so changing one
                        // string means changing both.
                        if (it.message == "未绑定提现信息") {
                            // The binding dialogs live on the other withdraw page.
                            toast("请先绑定提现信息")
                            // The channel is passed as 1 for Alipay and 0 for WeChat.
                            startAnotherTopFragment(WithdrawJfqFragment.newInstance(if (channel == ThirdPaymentChannel.AliPay) 1 else 0, true))
                        } else {
                            toast("提交提现申请失败，请稍后重试")
                        }
                    })
            }, EmptyAction)
        }
    }

    /**
     * Binds directly to the fragment's options and selected, so it keeps no list of its own and
     * relies on the fragment notifying it after loads.
     */
    private inner class AmountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_withdraw_choose_num_grid2, parent, false)
        ) {}

        override fun getItemCount() = options.size

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val option = options[position]
            // Identity check: only the exact object held in selected is highlighted.
            holder.itemView.isSelected = option === selected
            // Trailing zeros are dropped, e.g. 10.0 shows as 10元 and 0.5 as 0.5元.
            holder.itemView.findViewById<TextView>(R.id.tv_amount).text = option.amount.toBigDecimal().stripTrailingZeros().toPlainString() + "元"
            // Only activity options get the tag.
            holder.itemView.findViewById<TextView>(R.id.tv_amount_tag).text = if (option.isNormal) "" else "活动"
            holder.itemView.setOnClickListener {
                selected = option
                notifyDataSetChanged()
                // Tapping an activity amount with unmet conditions both selects it and opens the
                // popup.
                if (!option.conditionsMet) showConditions(option)
            }
        }
    }
}
