package com.lorsalin.mumu.adapter

/**
 * 签到日历
 */
object SignInModel {
    /**
     * 签到日历中的一天：type 0 为金币奖励，1 为现金奖励
     */
    data class SignInItem(
        val type: Int,
        val name: String,
        val amount: Double,
        val onClick: () -> Unit
    )
}
