/*
 * Shows the rate-the-app dialog on the top activity and counts each showing in a persisted
 * preference. While the dialog is up, DialogPromptManager.dialogShowing is true; the dismiss
 * listener clears it for both buttons.
 */
package com.lorsalin.mumu.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lorsalin.mumu.util.RewardHelper
import com.miroto.mumulibrary.extentions.PreferenceDelegate
import com.miroto.mumulibrary.extentions.runOnMainThread
import com.miroto.mumulibrary.manager.ActivityStackManager
import com.summercome.goldpig.R

object CommentDialog {

    /** 评论对话框已展示的次数 */
    private var commentDialogShowTime by PreferenceDelegate({ "comment_dialog_show_time" }, 0L)

    /**
     * 邀请去应用市场五星好评，好评后领取奖励（可在网络回调线程调用，对话框在主线程弹出）
     */
    fun show() = runOnMainThread {
        // With no activity in front, nothing is shown and the count stays the same.
        val activity = ActivityStackManager.getTopActivity() ?: return@runOnMainThread
        val dialog = AlertDialog.Builder(activity, R.style.transparent_dialog).create()
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_comment, null)
        dialog.setView(view)
        dialog.setCanceledOnTouchOutside(false)
        view.findViewById<View>(R.id.tv_dialog_ok).setOnClickListener {
            dialog.dismiss()
            // The dialog is dismissed before the market rating opens, so it is gone when the user
            // comes back.
            RewardHelper.openAppMarketRating()
        }
        view.findViewById<View>(R.id.tv_dialog_cancel).setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener { DialogPromptManager.dialogShowing = false }
        dialog.show()
        // Raised only after show(); the dismiss listener set above lowers it again.
        DialogPromptManager.dialogShowing = true
        commentDialogShowTime += 1
    }
}
