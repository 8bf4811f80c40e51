package com.miroto.mumulibrary.tool.timereward

/**
 * 计时奖励悬浮窗的回调
 */
interface TimerFloatCallback {
    /** 计时结束，seconds 为计了的秒数 */
    fun onTimeUp(seconds: Int)
}
