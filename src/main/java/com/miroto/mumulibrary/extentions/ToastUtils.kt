/*
 * Shows toasts from any thread by sending every display through onMain. onMain runs the block at
 * once on the main thread and otherwise posts it to a main-looper Handler. Both toast kinds read
 * the context from ActivityStackManager inside that block, so its application must be set by the
 * time the block runs.
 */
package com.miroto.mumulibrary.extentions

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.miroto.mumulibrary.boot.Boot
import com.miroto.mumulibrary.manager.ActivityStackManager

/**
 * 提示：用 Boot 配置的 Toast 工厂（没有时用系统 Toast），可在任意线程调用
 */
object ToastUtils {
    private val handler = Handler(Looper.getMainLooper())

    fun show(text: String?) = showText(text, Toast.LENGTH_SHORT)

    fun showToast(text: String?) = show(text)

    /**
     * Null or empty text returns before any thread hop, so nothing is posted. When
     * Boot.toastFactory is null, the platform Toast.makeText toast is shown instead.
     */
    fun showText(text: String?, duration: Int) {
        if (text.isNullOrEmpty()) return
        onMain {
            val context = ActivityStackManager.getApplicationContext()
            val factory = Boot.toastFactory
            (factory?.invoke(context, text, duration) ?: Toast.makeText(context, text, duration)).show()
        }
    }

    /** 显示自定义视图的提示，center 为 true 时居中 */
    @Suppress("DEPRECATION")
    fun showView(view: View, center: Boolean, duration: Int) {
        onMain {
            Toast(ActivityStackManager.getApplicationContext()).apply {
                this.view = view
                this.duration = duration
                if (center) setGravity(Gravity.CENTER, 0, 0)
            }.show()
        }
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }
}
