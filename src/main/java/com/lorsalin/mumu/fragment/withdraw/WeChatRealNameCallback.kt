/*
 * Takes the real name the user entered. It hands fragment.fetchWechatRealName a
 * WeChatBindAndWithdraw holding that name and the withdrawal amount, which then waits for the
 * account string.
 */
package com.lorsalin.mumu.fragment.withdraw

internal class WeChatRealNameCallback(
    private val fragment: WithdrawJfqFragment,
    private val owner: WithdrawJfqFragment,
    private val amount: Double

) : (String) -> Unit {
    override fun invoke(realName: String) {
        fragment.fetchWechatRealName(
            WeChatBindAndWithdraw(
                realName = realName,
                owner = owner,
                amount = amount,
                fragment = fragment
            )
        )
    }
}
