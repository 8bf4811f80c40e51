package com.lorsalin.mumu.fragment.withdraw

import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.extentions.e
import com.miroto.mumulibrary.extentions.ToastY
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.observeIO
import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel

/**
 * Binds the WeChat account under realName, then submits a withdrawal of amount; the withdrawal is
 * sent only after a successful bind.
 */
internal class WeChatBindAndWithdraw(
    val realName: String,
    val owner: WithdrawJfqFragment,
    val amount: Double,
    val fragment: WithdrawJfqFragment
) : (String) -> Unit {
    override fun invoke(account: String) {
        AdCampApiClientDataManager
            .setWeChatAccountInfo(
                wechatRealName = realName,
                wechatAccount = account
            )
            .flatMap {
                // Throwing inside flatMap sends this to the error consumer, and its message must
                // match the "绑定失败" branch below or only the general failure toast appears.
                if (!it.isSuccess) {
                    throw Exception("绑定失败")
                }
                AdCampApiClientDataManager.submitNormalWithdrawApply2(
                    amount = amount,
                    channel = ThirdPaymentChannel.WeChatPay
                )
            }
            .observeIO()
            .iOToMain()
            .bindToLifecycle(owner)
            .subscribe({
                fragment.onWithdrawApplied(it)
            }, {
                it.e()
                // Errors with any other message, including a null one, show a general failure toast.
                when (it.message) {
                    "绑定失败" -> {
                        "绑定失败，请稍后重试".ToastY()
                    }

                    "提交一般提现申请失败" -> {
                        "提交提现申请失败，请稍后重试".ToastY()
                    }

                    "提交活动提现申请失败" -> {
                        "提交提现申请失败，请稍后重试".ToastY()
                    }

                    else -> {
                        "提交提现申请失败，请稍后重试".ToastY()
                    }
                }
            })
    }
}
