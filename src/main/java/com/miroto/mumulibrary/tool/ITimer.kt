package com.miroto.mumulibrary.tool

/**
 * 计时器
 */
interface ITimer {
    /** 从 0 开始计秒，每过一秒以已计的秒数回调 */
    fun start(onSecond: (Int) -> Unit)

    fun stop()
}
