/*
 * Text surface that a timer reward writes its count into and later removes.
 */
package com.miroto.mumulibrary.tool.timereward

/**
 * 计时奖励的悬浮窗
 */
interface FloatWindow {
    /** 显示计时 */
    fun setText(text: CharSequence)

    fun destroy()
}
