/*
 * Shows a yes/no tips dialog over the top activity and reports the choice through the callback.
 * The Boolean return only says whether the dialog was shown; the answer itself arrives later.
 */
package com.lorsalin.mumu.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.summercome.goldpig.R
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.onClick
import com.miroto.mumulibrary.manager.ActivityStackManager

object TipsDialog {
    fun showTips(tips: String, callback: (Boolean) -> Unit): Boolean {
        try {
            // If there is no top activity, the !! throws. The catch logs it and passes false to
            // the callback, so the caller sees the same answer as a cancel.
            val currentActivity: Activity = ActivityStackManager.getTopActivity()!!
            val dialog = AlertDialog.Builder(currentActivity, com.summercome.goldpig.R.style.transparent_dialog).create()
            val view = LayoutInflater.from(currentActivity)
                .inflate(com.summercome.goldpig.R.layout.dialog_iv_tips, null)
            dialog.setView(view)

            view.findViewById<TextView>(R.id.tv_msg).text=tips
            //取消
            view.findViewById<TextView>(R.id.tv_cancel).onClick {
                dialog.cancel()
                callback(false)
            }

            view.findViewById<TextView>(R.id.tv_ok).onClick {
                dialog.cancel()
                callback(true)
            }


            dialog.show()


            return true
        } catch (e: Exception) {
            Log.error(e)
            callback(false)
        }

        return false
    }

}
