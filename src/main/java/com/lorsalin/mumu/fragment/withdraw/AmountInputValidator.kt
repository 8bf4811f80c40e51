/*
 * Checks a typed withdrawal amount against the balance shown on screen and the payout rules, and
 * shows the first failing rule as a hint through the fragment; if none fails, it refreshes the
 * apply button. It reads the fragment's view on every run, so a missing view, empty or non-numeric
 * input, or an unparsable balance or card count is caught and logged, with no hint shown.
 */
package com.lorsalin.mumu.fragment.withdraw

import android.text.Editable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chaychan.viewlib.NumberRunningTextView
import com.summercome.goldpig.R
import com.miroto.mumulibrary.extentions.Log

internal class AmountInputValidator(private val s: Editable, private val fragment: WithdrawJfqFragment) : () -> Unit {
    override fun invoke() {
        val input = s.toString()
        try {
            val amount = input.toDouble()
            val balance = fragment.requireView()
                .findViewById<NumberRunningTextView>(R.id.nr_tv_my_balance).text.toString().toDouble()

            // Branches are tried in order and the first match ends the check, so 150 against a
            // balance of 120 reports the balance, not the daily cap.
            when {
                amount <= 0.0 -> {
                    fragment.showApplyHint("金额必须大于0")
                    return@invoke
                }

                amount > balance -> {
                    fragment.showApplyHint("余额不足")
                    return@invoke
                }

                amount < 1.0 -> {
                    // Takes the digits after the point from Double.toString, so 0.125 gives "125",
                    // which is three digits and is rejected.
                    val decimalPart = amount.toString().split('.')[1]
                    if (decimalPart.length > 2) {
                        fragment.showApplyHint("最小单位为分"); return@invoke
                    } else if (amount < 0.10 && fragment.requireView().findViewById<ImageView>(R.id.iv_withdraw_wechat).isSelected) {
                        fragment.showApplyHint("微信0.1元起提"); return@invoke
                    } else if (amount != 0.10 || fragment.requireView().findViewById<ConstraintLayout>(R.id.cl_newer_container).visibility != View.VISIBLE) {
                        // The card text is a count followed by '张'
                        if (fragment.requireView().findViewById<TextView>(R.id.tv_withdraw_card)?.text?.trimEnd('张')?.toString()?.toInt()?.let { it <= 0 } == true)
                            { fragment.showApplyHint("最低1元起提"); return@invoke }
                    }
                }

                amount > 100.0 -> {
                    fragment.showApplyHint("每日最多提100元")
                    return@invoke
                }
            }
            // Reached only when no branch returned early.
            fragment.updateApplyButton()
        } catch (e: Exception) {
            e.Log()
        }
    }
}
