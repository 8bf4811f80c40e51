/*
 * Submits a withdrawal for the fragment. It fetches the pay account info, picks the channel by
 * comparing the TextView's text with the fragment's WeChat and Alipay labels, and submits the
 * amount on that channel. A missing binding queues the matching bind dialog and fails the chain
 * with a fixed message. The request has a ten-second timeout and is bound to the fragment's
 * lifecycle, and a successful result goes to onWithdrawApplied.
 */
package com.lorsalin.mumu.fragment.withdraw

import android.widget.TextView
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.mumulibrary.extentions.runOnMainThread
import com.miroto.mumulibrary.extentions.showToast
import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import java.util.concurrent.TimeUnit

internal class WithdrawSubmitTask(val fm: WithdrawJfqFragment,val tv : TextView,val amount:Double) :()->Unit{
    override fun invoke() {
        AdCampApiClientDataManager.getPayAccountInfo().flatMap {
            // Text that matches neither label falls to the invalid-channel error.
            when (tv.text) {
                fm.wechatWithdrawText -> {
                    if(it.weChatRealName.isNullOrEmpty()){
                        runOnMainThread(BindWeChatAction(fm,it,amount))
                        // Throwing inside flatMap sends this message to the error handler below,
                        // after the dialog has already been queued.
                        throw Exception("未绑定微信提现信息")
                    }
                    AdCampApiClientDataManager.submitNormalWithdrawApply2(amount,ThirdPaymentChannel.WeChatPay)
                }
                fm.alipayWithdrawText -> {
                    // Alipay needs both the account and the real name, so if either is null or
                    // empty the binding dialog opens.
                    if(it.aliPayAccount.isNullOrEmpty()||it.aliPayRealName.isNullOrEmpty())
                    {
                        runOnMainThread(BindAlipayAction(fm,it,amount))
                        throw Exception("未绑定支付宝提现信息")
                    }
                    AdCampApiClientDataManager.submitNormalWithdrawApply2(amount,ThirdPaymentChannel.AliPay)
                }
                else -> throw Exception("无效的渠道")
            }
        }
            .observeIO()
            .timeout(10,TimeUnit.SECONDS)
            .bindToLifecycle(fm)
            .iOToMain()
            .subscribe({
                fm.onWithdrawApplied(it)
            },{
                // Messages are matched exactly. The three local errors stay silent because the
                // binding dialog already prompts the user. Any other error shows a general failure toast.
                when(it.message){
                    "无效的渠道" ->{

                    }
                    "未绑定微信提现信息" ->{

                    }
                    "未绑定支付宝提现信息" ->{

                    }
                    "提交活动提现申请失败","提交一般提现申请失败" ->{
                        showToast("提交提现申请失败，请稍后重试")
                    }
                    "当前选中提现门槛数据为空" ->{
                        showToast("获取信息失败，请重启试试")
                    }
                    "获取支付账户信息失败" ->{
                        showToast("获取支付账户信息失败，请稍后重试")
                    }
                    else ->{
                        showToast("提交提现申请失败，请稍后重试")
                    }
                }
                // Every error is logged, including the ones that show no toast.
                it.Log()
            })
    }
}
