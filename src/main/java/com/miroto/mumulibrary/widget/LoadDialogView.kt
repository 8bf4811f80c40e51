/*
 * Keeps at most one loading dialog per instance: a show while the current one is up does nothing,
 * and dismiss drops the reference so the next show builds a fresh dialog.
 */
package com.miroto.mumulibrary.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * 加载中对话框：同一时间只显示一个
 */
class LoadDialogView {
    private var dialog: Dialog? = null

    fun show(context: Context) = show(context, false)

    fun show(context: Context, cancelable: Boolean) {
        if (dialog?.isShowing == true) return
        dialog = Dialog(context).apply {
            setContentView(ProgressBar(context))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(cancelable)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun dismiss() {
        // Any exception from dismiss is swallowed, so the reference is still cleared.
        runCatching { dialog?.dismiss() }
        dialog = null
    }
}
