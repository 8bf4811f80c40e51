package com.miroto.mumulibrary.data

/**
 * 某一天（time 为当天的时间戳）的计数
 */
data class TodayCountData(val time: Long, var count: Long)
