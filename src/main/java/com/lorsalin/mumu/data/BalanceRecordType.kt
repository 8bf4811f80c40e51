package com.lorsalin.mumu.data

/**
 * 收支记录的一页："1" 为现金流水，其余为金币流水
 */
data class BalanceRecordType(val id: String, val title: CharSequence?)
