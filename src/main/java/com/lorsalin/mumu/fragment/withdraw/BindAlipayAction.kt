/*
 * Deferred action that opens the fragment's Alipay binding dialog, passing the fetched settings
 * and the pending amount.
 */
package com.lorsalin.mumu.fragment.withdraw

import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawSettingRsp

internal class BindAlipayAction(val fm: WithdrawJfqFragment, val rsp: UserWithdrawSettingRsp, val amount: Double) : () -> Unit{
    override fun invoke() {
        fm.showAlipayDialog("请先绑定支付宝提现信息", rsp, amount)
    }
}
