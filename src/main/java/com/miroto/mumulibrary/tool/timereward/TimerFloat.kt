/*
 * Contract for a floating timer: wire it to a callback, a FloatWindow and an ITimer, then start,
 * query and destroy it.
 */
package com.miroto.mumulibrary.tool.timereward

import com.miroto.mumulibrary.tool.ITimer

interface TimerFloat {

    val id: String

    fun setFloatWindow(floatWindow: FloatWindow)

    fun setCallback(callback: TimerFloatCallback)

    fun setTimer(timer: ITimer)

    /**
     * Callers should use this before start(); it sets the callback first and the timer last.
     */
    fun attach(timerFloatCallback: TimerFloatCallback, floatWindow: FloatWindow, timer: ITimer) {
        setCallback(timerFloatCallback)
        setFloatWindow(floatWindow)
        setTimer(timer)
    }

    fun start()

    fun isRunning(): Boolean

    fun destroy()
}
