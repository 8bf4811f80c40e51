package com.lorsalin.mumu.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.summercome.goldpig.R
import com.miroto.mumulibrary.extentions.showToast
import kotlin.random.Random

/**
 * Asks the user to type back a four-digit code before a withdrawal. The right code closes the
 * dialog and calls onSuccess; a wrong one calls onFail and shows a new code.
 */
object VerifyCodeDialog {
    fun show(activity: Activity, onSuccess: () -> Unit, onFail: () -> Unit) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_verify_code, null)
        val codeView = view.findViewById<TextView>(R.id.tv_verify_code)
        val input = view.findViewById<EditText>(R.id.et_verify_code)
        codeView.text = newCode()
        codeView.setOnClickListener { codeView.text = newCode() }
        val dialog = AlertDialog.Builder(activity).setView(view).create()
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            if (input.text.toString().trim() == codeView.text.toString()) {
                dialog.dismiss()
                onSuccess()
            } else {
                showToast("验证码错误")
                input.setText("")
                codeView.text = newCode()
                onFail()
            }
        }
        dialog.show()
    }

    private fun newCode() = Random.nextInt(1000, 10000).toString()
}
