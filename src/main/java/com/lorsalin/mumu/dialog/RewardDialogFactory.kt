/*
 * Builds the rewarded-video loading dialog without showing it.
 */
package com.lorsalin.mumu.dialog

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.miroto.mumulibrary.manager.ActivityStackManager
import com.summercome.goldpig.R

object RewardDialogFactory {
    /**
     * 激励视频加载中的对话框，建立在当前最上层的页面上
     */
    fun createLoadingDialog(): AlertDialog {
        // Throws when no activity is in front, so call this only while one exists.
        val activity = ActivityStackManager.getTopActivity()!!
        val dialog = AlertDialog.Builder(activity, R.style.transparent_dialog).create()
        dialog.setView(LayoutInflater.from(activity).inflate(R.layout.dialog_video_loading, null))
        // Not cancelable, so back cannot close it; the caller must dismiss it.
        dialog.setCancelable(false)
        return dialog
    }
}
