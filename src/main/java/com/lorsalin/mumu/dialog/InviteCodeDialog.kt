/*
 * Asks for a friend's invitation code in a plain AlertDialog on the top activity. It sends the
 * code to AdCampApiClientDataManager.bindInvitationCode and toasts whether the bind succeeded.
 */
package com.lorsalin.mumu.dialog

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.miroto.mumulibrary.extentions.ToastUtils
import com.miroto.mumulibrary.manager.ActivityStackManager

/**
 * 绑定邀请码弹窗，显示在最上层的页面上
 */
object InviteCodeDialog {
    fun show() {
        // With no activity in front, no dialog appears.
        val activity = ActivityStackManager.getTopActivity() ?: return
        val input = EditText(activity).apply { hint = "请输入好友的邀请码" }
        AlertDialog.Builder(activity)
            .setTitle("绑定邀请码")
            .setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("绑定") { _, _ ->
                val code = input.text.toString().trim()
                // Blank input, after trimming, is refused locally; the dialog still closes, since
                // AlertDialog buttons dismiss it on click.
                if (code.isEmpty()) {
                    ToastUtils.show("请输入邀请码")
                    return@setPositiveButton
                }
                AdCampApiClientDataManager.bindInvitationCode(code) { isSuccess ->
                    ToastUtils.show(if (isSuccess) "邀请码绑定成功" else "邀请码绑定失败")
                }
            }
            .show()
    }
}
