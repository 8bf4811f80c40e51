package com.miroto.mumulibrary.tool.timereward

/**
 * 计时奖励悬浮窗的回调
 */
interface TimerFloatCallback
