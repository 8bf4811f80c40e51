package com.lorsalin.mumu.data

import java.util.Date

/**
 * Today's last watch time of each interval-video withdraw condition (condition id to millis),
 * stored as JSON; a day other than UpdateTime's starts empty.
 */
data class TodayWithdrawTimerData(val Maps: MutableMap<Long, Long>, val UpdateTime: Date)
