/*
 * Saves an edited Alipay real name and account for withdrawals, and shows a toast for the outcome.
 * It is invoked as a two-argument function and compares its arguments with the values already held
 * in setting. Only a changed pair is sent through AdCampApiClientDataManager.setAliPayAccountInfo.
 * The request is bound to owner's lifecycle, so its callbacks stop once that lifecycle ends.
 */
package com.lorsalin.mumu.fragment.withdraw

import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.extentions.e
import com.miroto.mumulibrary.extentions.ToastY
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.observeIO
import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawSettingRsp

internal class AliPayAccountUpdate(
    private val setting: UserWithdrawSettingRsp,
    private val owner: WithdrawJfqFragment
) : (String, String) -> Unit {
    override fun invoke(realName: String, account: String) {
        // Both fields must match for the request to be skipped; in that case the success toast
        // appears anyway.
        if (realName == setting.aliPayRealName && account == setting.aliPayAccount) {
            "修改成功".ToastY()
            return
        }
        AdCampApiClientDataManager.setAliPayAccountInfo(
            aliPayRealName = realName,
            aliPayAccount = account
        )
            .observeIO()
            .iOToMain()
            .bindToLifecycle(owner)
            .subscribe({
                if (it.isSuccess) {
                    "修改成功".ToastY()
                } else {
                    "修改失败，请稍后重试".ToastY()
                }
            }, {
                // A failed request is logged and shows the same toast as a rejected response.
                it.e()
                "修改失败，请稍后重试".ToastY()
            })
    }
}
