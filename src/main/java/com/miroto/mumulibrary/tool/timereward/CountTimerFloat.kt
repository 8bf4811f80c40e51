/*
 * Feeds a seconds count from an ITimer into a FloatWindow's text and fires TimerFloatCallback when
 * total is reached. The window, timer and callback are set before start; a call on any that is
 * still null is skipped.
 */
package com.miroto.mumulibrary.tool.timereward

import com.miroto.mumulibrary.tool.ITimer

/** 计满 total 秒的计时奖励：悬浮窗显示已计秒数，计满后停止并回调 */
class CountTimerFloat(override val id: String, private val total: Int) : TimerFloat {
    private var floatWindow: FloatWindow? = null
    private var callback: TimerFloatCallback? = null
    private var timer: ITimer? = null
    private var running = false

    override fun setFloatWindow(floatWindow: FloatWindow) {
        this.floatWindow = floatWindow
    }

    override fun setCallback(callback: TimerFloatCallback) {
        this.callback = callback
    }

    override fun setTimer(timer: ITimer) {
        this.timer = timer
    }

    override fun start() {
        running = true
        floatWindow?.setText("0/${total}秒")
        timer?.start { seconds ->
            floatWindow?.setText("$seconds/${total}秒")
            // With total 3, the window shows 0/3, 1/3, 2/3 and 3/3, and the third tick stops the
            // timer and reports 3. A total of 0 or less ends at the first tick.
            if (seconds >= total) {
                timer?.stop()
                running = false
                callback?.onTimeUp(seconds)
            }
        }
    }

    override fun isRunning(): Boolean = running

    override fun destroy() {
        timer?.stop()
        running = false
        floatWindow?.destroy()
    }
}
