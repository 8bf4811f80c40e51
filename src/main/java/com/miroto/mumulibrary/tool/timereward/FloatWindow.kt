package com.miroto.mumulibrary.tool.timereward

/**
 * 计时奖励的悬浮窗
 */
interface FloatWindow
