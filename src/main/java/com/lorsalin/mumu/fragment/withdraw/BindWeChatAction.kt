/*
 * Deferred action that opens the fragment's WeChat binding dialog with a prompt, the fetched
 * account settings and the pending amount.
 */
package com.lorsalin.mumu.fragment.withdraw

import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawSettingRsp

internal class BindWeChatAction(
    private val fragment: WithdrawJfqFragment,
    private val rsp: UserWithdrawSettingRsp,
    private val amount: Double
) : () -> Unit {
    override fun invoke() = fragment.showWechatDialog("请先绑定微信提现信息", rsp, amount)
}
