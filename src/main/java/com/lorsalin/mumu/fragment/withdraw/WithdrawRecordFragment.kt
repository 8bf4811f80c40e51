/*
 * Screen that shows the user's withdrawal history. It leaves at once when nobody is logged in.
 * Otherwise it sets up a toolbar whose back button pops this fragment, and loads a
 * WithdrawRecordListFragment as the root child of its container.
 */
package com.lorsalin.mumu.fragment.withdraw

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.summercome.goldpig.R
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.utillibrary.widget.TopToolBar
import kotlinx.android.synthetic.main.fragment_withdraw_record.*

class WithdrawRecordFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_withdraw_record

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun initView(view: View) {
        // The check runs before any view setup, so a logged-out user never sees the toolbar or the
        // list.
        if (!AdCampApiClientDataManager.isLogin()) {
            pop()
            return
        }
        top_tool_bar.setTitle("提现记录")
        // Only the back click does anything; title and menu clicks are ignored.
        top_tool_bar.setOnTopBarClickListener(object : TopToolBar.OnTopBarClickListener {
            override fun onTitleClick(v: View?) {
            }

            override fun onBackClick(v: View?) = pop()

            override fun onMenuClick(v: View?) {
            }
        })
        // The same grey is used as a hex string because parseColor needs the leading # form.
        fl_withdraw_record_container.setBackgroundColor(Color.parseColor("#F6F6F6"))


        // The list is a child fragment placed in the container, not inflated from the layout.
        loadRootFragment(
            R.id.fl_withdraw_record_container,
            WithdrawRecordListFragment.create()
        )
    }

    companion object {
        /**
         * Attaches an empty argument bundle; the screen reads no arguments.
         */
        fun newInstance(): WithdrawRecordFragment {
            val fragment = WithdrawRecordFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
