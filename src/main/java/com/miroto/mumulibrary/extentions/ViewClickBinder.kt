/*
 * Installs a throttled click listener on a view; bind and bindClick only forward to click.
 */
package com.miroto.mumulibrary.extentions

import android.view.View

/**
 * 防连点：同一视图两次点击间隔不足 [INTERVAL] 毫秒时忽略后一次
 */
object ViewClickBinder {
    const val INTERVAL = 500L

    fun <T : View> click(view: T, block: (T) -> Unit) {
        // Each click call keeps its own timestamp, and only accepted clicks move it forward. For
        // example, clicks at 1000, 1300 and 1600 ms fire, skip and fire.
        var last = 0L
        view.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - last >= INTERVAL) {
                last = now
                block(view)
            }
        }
    }

    fun <T : View> bind(view: T, block: (T) -> Unit) = click(view, block)

    fun <T : View> bindClick(view: T, block: (T) -> Unit) = click(view, block)
}
