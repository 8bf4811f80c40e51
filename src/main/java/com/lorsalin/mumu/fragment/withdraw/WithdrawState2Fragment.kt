/*
 * Shows the outcome of one withdrawal request. newInstance stores the withdrawal id, and initView
 * reads it back, shows a loading GIF and fetches the details. The companion's
 * handleWithdrawDetails then maps the returned cashState to showAuditing, showFailure or
 * showSuccess. Each of those hides the loading image, reveals the content container and sets the
 * state icon, title, colour and description. The companion then fills the amount, time and channel
 * lines, while load errors only toast and log.
 */
package com.lorsalin.mumu.fragment.withdraw

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.summercome.goldpig.R
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.bindClick
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.mumulibrary.extentions.showToast
import com.miroto.utillibrary.widget.TopToolBar
import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.apiclient.apis.adcamp.enums.WithdrawState
import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawDetailsRsp
import java.util.concurrent.TimeUnit

class WithdrawState2Fragment : BaseFragment() {
    override fun getLayoutId(): Int = com.summercome.goldpig.R.layout.fragment_withdraw_state2

    companion object {
        /**
         * The id is stored under "withdraw_id", the key initView reads back with
         * requireArguments(), which throws if the fragment was built without an arguments bundle.
         */
        fun newInstance(withdrawId: Long): WithdrawState2Fragment {
            val bundle = Bundle()
            bundle.putLong("withdraw_id", withdrawId)
            val fragment = WithdrawState2Fragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Kept in the companion, so it reaches views only through the passed fragment. The
         * state-specific view is chosen first. The amount, time and channel lines are then written
         * for every branch, including the unknown-state one that has already toasted and popped.
         */
        private fun handleWithdrawDetails(fragment: WithdrawState2Fragment, rsp: UserWithdrawDetailsRsp) {
            // 设置当前对象到布局上。
            when (rsp.cashState) {
                WithdrawState.Auditing,
                WithdrawState.DrawCashing,
                WithdrawState.DefrayingCashPay -> fragment.showAuditing(rsp)

                // These three states pass the server's remark as the reason; if remark is null,
                // showFailure leaves the reason line untouched.
                WithdrawState.AuditFailure,
                WithdrawState.AuditCashPay_Failed_Not_Refunded,
                WithdrawState.AuditCashPay_Failed_Refunded -> fragment.showFailure(rsp, rsp.remark)

                WithdrawState.DefrayingCashPay_Failed_Account -> fragment.showFailure(rsp, "你填写的实名信息不是真实姓名！")

                WithdrawState.DrawCashFailure -> fragment.showFailure(rsp, "到账失败，请重新申请，或点击下方按钮联系客服")

                WithdrawState.DefrayingCashPay_Failed_Balance -> fragment.showFailure(rsp, "余额不足，请联系客服！")

                WithdrawState.DrawCashSuccess -> fragment.showSuccess(rsp)

                else -> {
                    // Any state not listed above, including a null cashState, lands here.
                    showToast("提现状态未知，请联系客服")
                    fragment.pop()
                }
            }

            fragment.requireView().findViewById<TextView>(R.id.tv_order_amount).text = "订单金额：" + rsp.amountToCredit + "元"
            fragment.requireView().findViewById<TextView>(R.id.tv_submit_time).text = "提交时间：" + rsp.createTime

            // Only AliPay and WeChatPay get a name; any other channel, or null, leaves the label
            // with just its prefix.
            fragment.requireView().findViewById<TextView>(R.id.tv_withdraw_channel).text = "提现方式：" + when(rsp.thirdChannel){
                ThirdPaymentChannel.AliPay -> "支付宝"
                ThirdPaymentChannel.WeChatPay -> "微信"
                else -> ""
            }
        }

        /**
         * Only reports the failure: the loading GIF stays visible and the container stays hidden.
         */
        private fun handleLoadError(e: Throwable) {
            showToast("获取信息失败，请稍后重试")
            Log.error(e)
        }
    }

    private fun setupToolBar() {
        requireView().findViewById<TopToolBar>(R.id.top_tool_bar).setTitle("提现")
        requireView().findViewById<TopToolBar>(R.id.top_tool_bar).setOnTopBarClickListener(object : TopToolBar.OnTopBarClickListener {
            override fun onTitleClick(view: View?) {}

            override fun onBackClick(view: View?) {
                pop()
            }

            override fun onRightClick(view: View?) {}
        })
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun initView(view: View) {
        setupToolBar()
        view.findViewById<TextView>(R.id.tv_withdraw_state_ok).bindClick {
            // 当前页退出
            pop()
        }
        // getLong yields 0 when the key is absent, and that 0 is sent as the id unchanged.
        val withdrawId: Long = requireArguments().getLong("withdraw_id")
        Glide.with(view.findViewById<ImageView>(R.id.iv_loading)).asGif().load(com.summercome.goldpig.R.drawable.on_loading).into(view.findViewById<ImageView>(R.id.iv_loading))

        // A response slower than 10 seconds becomes an error routed to handleLoadError.
        // bindToLifecycle ties the stream to this fragment's lifecycle, and iOToMain runs before
        // the handlers that touch views.
        AdCampApiClientDataManager.getUserWithdrawDetails(withdrawId)
            .observeIO()
            .timeout(10, TimeUnit.SECONDS)
            .bindToLifecycle(this)
            .iOToMain()
            .subscribe({
                handleWithdrawDetails(this, it)
            }) {
                handleLoadError(it)
            }
    }

    @SuppressLint("SetTextI18n")
    private fun showAuditing(rsp: UserWithdrawDetailsRsp) {
        // Same first two steps as showSuccess and showFailure: swap the loading GIF for the result
        // container.
        requireView().findViewById<ImageView>(R.id.iv_loading).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_container).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_state).setImageResource(com.summercome.goldpig.R.mipmap.icon_withdraw_state_audit2)
        requireView().findViewById<TextView>(R.id.tv_state).text = "审核中"
        requireView().findViewById<TextView>(R.id.tv_state).setTextColor(Color.parseColor("#4EB3F1"))
        requireView().findViewById<TextView>(R.id.tv_state_desc).text = "您的提现申请已提交"
    }

    @SuppressLint("SetTextI18n")
    private fun showSuccess(rsp: UserWithdrawDetailsRsp) {
        requireView().findViewById<ImageView>(R.id.iv_loading).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_container).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_state).setImageResource(com.summercome.goldpig.R.mipmap.icon_withdraw_done2)
        requireView().findViewById<TextView>(R.id.tv_state).text = "已到账"
        requireView().findViewById<TextView>(R.id.tv_state).setTextColor(Color.parseColor("#4CC475"))
        requireView().findViewById<TextView>(R.id.tv_state_desc).text = "提现成功"
    }

    @SuppressLint("SetTextI18n")
    private fun showFailure(rsp: UserWithdrawDetailsRsp, failReason: String?) {
        requireView().findViewById<ImageView>(R.id.iv_loading).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_container).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_state).setImageResource(com.summercome.goldpig.R.mipmap.icon_withdraw_state_fail2)
        requireView().findViewById<TextView>(R.id.tv_state).text = "提现失败"
        requireView().findViewById<TextView>(R.id.tv_state).setTextColor(Color.parseColor("#F74747"))
        if (failReason != null) {
            requireView().findViewById<TextView>(R.id.tv_fail_reason).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_fail_reason).text = "失败原因：$failReason"
        }
        requireView().findViewById<TextView>(R.id.tv_state_desc).text = "提现失败"
    }
}
