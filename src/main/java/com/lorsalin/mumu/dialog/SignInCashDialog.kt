/*
 * Confirms a daily sign-in, then calls AdCampApiClientDataManager.dailySignIn with a success
 * callback and a failure callback.
 */
package com.lorsalin.mumu.dialog

import androidx.appcompat.app.AlertDialog
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.presenter.UserInfoPresenter
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.extentions.ToastUtils
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

/**
 * 签到领现金：每天签到一次领取奖励
 */
object SignInCashDialog {
    fun show(fragment: BaseFragment) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle("签到领现金")
            .setMessage("每天签到即可领取现金奖励")
            .setNegativeButton("取消", null)
            .setPositiveButton("立即签到") { _, _ ->
                AdCampApiClientDataManager.dailySignIn({ rsp ->
                    // 金币奖励取整，现金保留两位小数
                    val reward = if (rsp.PriceUnit == NoviceUserPriceUnit.Gold) "${rsp.Price.toLong()}金币"
                    else "${String.format("%.2f", rsp.Price)}元"
                    // Example: a cash Price of 0.5 reads 0.50元, and a gold Price of 120.7 reads
                    // 120金币, because toLong truncates.
                    ToastUtils.show("签到成功，获得$reward")
                    // Asks UserInfoPresenter for the account info again once the reward is
                    // granted.
                    UserInfoPresenter.fetchUserAccountInfo(true)
                }, {
                    // Any failure callback is shown as today's sign-in having already been made.
                    ToastUtils.show("今天已经签到过了，明天再来吧~")
                })
            }
            .show()
    }
}
