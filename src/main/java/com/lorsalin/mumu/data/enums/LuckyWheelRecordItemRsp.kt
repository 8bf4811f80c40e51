package com.lorsalin.mumu.data.enums

/**
 * 幸运转盘中奖记录
 */
data class LuckyWheelRecordItemRsp(
    val desc: String?,
    val itemType: LuckyWheelItemType,
    val amount: Double,
    val createdAt: String?
)
