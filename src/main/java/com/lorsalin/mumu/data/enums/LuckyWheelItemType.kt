/*
 * The three kinds of prize a lucky wheel run can give.
 */
package com.lorsalin.mumu.data.enums

/**
 * 幸运转盘奖品类型
 */
enum class LuckyWheelItemType {
    WithdrawCard,
    Gold,
    Cash
}
