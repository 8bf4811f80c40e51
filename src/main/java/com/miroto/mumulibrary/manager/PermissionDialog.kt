/*
 * Wraps a view built by the caller in a non-cancelable Dialog on that view's context, with a
 * transparent window background so only the view draws.
 */
package com.miroto.mumulibrary.manager

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

/**
 * 权限说明对话框的外壳
 */
class PermissionDialog(contentView: View) {
    val dialog: Dialog = Dialog(contentView.context).apply {
        setContentView(contentView)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
