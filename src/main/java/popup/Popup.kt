/*
 * Wraps one AlertDialog that has a title, a message and confirm and cancel buttons;
 * Builder.confirm creates it and show displays it.
 */
package popup

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * 确认弹窗
 */
class Popup private constructor(private val dialog: AlertDialog) {

    fun show() {
        dialog.show()
    }

    class Builder(private val activity: Activity) {
        /**
         * 标题、内容与确认/取消按钮；返回键关闭时按取消处理
         */
        fun confirm(title: String, content: String, onConfirm: () -> Unit, onCancel: () -> Unit): Popup {
            // The buttons dismiss the dialog without cancelling it, so pressing the negative
            // button runs onCancel once, not twice through the cancel listener.
            val dialog = AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("确定") { _, _ -> onConfirm() }
                .setNegativeButton("取消") { _, _ -> onCancel() }
                .setOnCancelListener { onCancel() }
                .create()
            return Popup(dialog)
        }
    }
}
