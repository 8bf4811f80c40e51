/*
 * Shows a bottom popup listing an activity withdrawal's condition tasks. The popup builds its own
 * list and a CountDownCenter, and hands both, with the fragment and the rules, to
 * WithdrawConditionAdapter. The center is stopped on dismiss so its countdowns end when the popup
 * closes.
 */
package com.lorsalin.mumu.popup

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsalin.mumu.adapter.WithdrawConditionAdapter
import com.summercome.goldpig.R
import com.miroto.mumulibrary.base.BaseFragment
import com.melnerex.apiclient.apis.adcamp.models.ActivityWithdrawalRuleRsp
import countdown.CountDownCenter
import countdown.CountDownEvent

/**
 * Lists the conditions of an activity withdrawal with one action per task; the countdowns of the
 * rows stop when the popup is dismissed.
 */
class WithdrawConditionPopup(fragment: BaseFragment, rules: List<ActivityWithdrawalRuleRsp>) : PopupWindow(
    LayoutInflater.from(fragment.requireContext()).inflate(R.layout.popup_withdraw_condition, null),
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
) {
    private val countDownCenter: CountDownCenter

    init {
        val list = contentView.findViewById<RecyclerView>(R.id.rcl_withdraw_condition)
        val layoutManager = LinearLayoutManager(fragment.requireContext())
        list.layoutManager = layoutManager
        // The lambda reads the visible range each time it is called, so it follows scrolling
        // rather than fixing the range at creation.
        countDownCenter = CountDownCenter {
            CountDownEvent.PositionRange(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
        }
        list.adapter = WithdrawConditionAdapter(this, fragment, rules, countDownCenter)
        // The close icon goes through the overridden dismiss, so the countdowns stop as well.
        contentView.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }

    fun show(parent: View) = showAtLocation(parent, Gravity.BOTTOM, 0, 0)

    override fun dismiss() {
        // The center is stopped before the window is removed.
        countDownCenter.stop()
        super.dismiss()
    }
}
