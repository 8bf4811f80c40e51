/*
 * Saves an edited WeChat withdrawal account with a real name fixed when the object is built. Each
 * call receives only the account. An unchanged pair shows success at once. A changed pair goes to
 * setWeChatAccountInfo, bound to owner's lifecycle, and every outcome is reported with a toast.
 */
package com.lorsalin.mumu.fragment.withdraw

import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.extentions.e
import com.miroto.mumulibrary.extentions.ToastY
import com.miroto.mumulibrary.extentions.iOToMain
import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawSettingRsp
import java.util.concurrent.TimeUnit

internal class WeChatAccountUpdate(
    private val realName: String,
    private val setting: UserWithdrawSettingRsp,
    private val owner: WithdrawJfqFragment
) : (String) -> Unit {
    override fun invoke(account: String) {
        // Both the stored name and account must match for the network call to be skipped.
        if (realName == setting.weChatRealName && account == setting.weChatAccount) {
            "修改成功".ToastY()
            return
        }
        AdCampApiClientDataManager.setWeChatAccountInfo(
            wechatRealName = realName,
            wechatAccount = account
        )
            .timeout(10L, TimeUnit.SECONDS)
            .iOToMain()
            .bindToLifecycle(owner)
            .subscribe({
                if (it.isSuccess) {
                    "修改成功".ToastY()
                } else {
                    "修改失败，请稍后重试".ToastY()
                }
            }, {
                it.e()
                "修改失败，请稍后重试".ToastY()
            })
    }
}
