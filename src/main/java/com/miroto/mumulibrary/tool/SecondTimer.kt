/*
 * Counts seconds on the main thread with a Runnable that re-posts itself each second.
 */
package com.miroto.mumulibrary.tool

import android.os.Handler
import android.os.Looper

/** 主线程上每秒一跳的计时器 */
class SecondTimer : ITimer {
    private val handler = Handler(Looper.getMainLooper())

    override fun start(onSecond: (Int) -> Unit) {
        var seconds = 0
        handler.postDelayed(object : Runnable {
            override fun run() {
                // The next tick is posted before the callback runs, so a stop() called from inside
                // onSecond removes it too.
                handler.postDelayed(this, 1000)
                onSecond(++seconds)
            }
        }, 1000)
    }

    override fun stop() = handler.removeCallbacksAndMessages(null)
}
