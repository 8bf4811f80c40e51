/*
 * Takes the entered real name and hands fragment.fetchWechatRealName a WeChatAccountUpdate. That
 * object carries the name and the current setting, so a later account string can be compared and
 * saved.
 */
package com.lorsalin.mumu.fragment.withdraw

import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawSettingRsp

internal class WeChatRealNameUpdateCallback(
    private val fragment: WithdrawJfqFragment,
    private val setting: UserWithdrawSettingRsp,
    private val owner: WithdrawJfqFragment

) : (String) -> Unit {
    override fun invoke(realName: String) {
        fragment.fetchWechatRealName(
            WeChatAccountUpdate(
                realName = realName,
                setting = setting,
                owner = owner
            )
        )
    }
}
