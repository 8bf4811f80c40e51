/*
 * Welcome-packet prompts built by create(). create() inflates the given layout into a transparent
 * dialog that ignores outside touches, shows it, and keeps DialogPromptManager.dialogShowing true
 * until dismissal. showExitDialog is the back-press retention prompt. It appears at most once per
 * process, and only while the persisted welcome-packet click is still 0.
 */
package com.lorsalin.mumu.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.miroto.mumulibrary.extentions.PreferenceDelegate
import com.miroto.mumulibrary.manager.ActivityStackManager
import com.summercome.goldpig.R

object ConfirmDialogs {

    /** 点击新人红包 */
    private var clickWelcomePacket by PreferenceDelegate({ "CLICK_WELCOME_PACKET" }, 0L)

    /** 本次运行中是否已提示过退出挽留 */
    private var exitPromptShown = false

    /**
     * 新人红包已领取后的提示：继续做任务赚金币
     */
    fun showDialog(context: Context) {
        val dialog = create(context, R.layout.dialog_welcome_packet2)
        dialog.findViewById<View>(R.id.tv_dialog_ok)?.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * 新人红包未领取时，第一次按返回键弹出挽留框。弹出时返回 true
     */
    fun showExitDialog(context: Context): Boolean {
        // False tells the caller to handle back as usual. exitPromptShown is not persisted, so it
        // resets only when the process restarts.
        if (exitPromptShown || clickWelcomePacket != 0L) return false
        exitPromptShown = true
        val dialog = create(context, R.layout.dialog_exit_packet2)
        dialog.findViewById<View>(R.id.tv_dialog_ok)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.tv_dialog_cancel)?.setOnClickListener {
            // Cancel leaves the app: it finishes the top activity, or the given context if no top
            // activity exists and the context is an Activity.
            dialog.dismiss()
            (ActivityStackManager.getTopActivity() ?: context as? Activity)?.finish()
        }
        return true
    }

    private fun create(context: Context, layoutId: Int): AlertDialog {
        val dialog = AlertDialog.Builder(context, R.style.transparent_dialog).create()
        dialog.setView(LayoutInflater.from(context).inflate(layoutId, null))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener { DialogPromptManager.dialogShowing = false }
        dialog.show()
        // Set after show(); the dismiss listener registered above clears it for every way the
        // dialog closes.
        DialogPromptManager.dialogShowing = true
        return dialog
    }
}
