/*
 * Income and expense screen: a ViewPager with two pages, cash (id "1") then gold (id "2"), with a
 * TabLayout kept in step with the pager. The pages are nested fragments, so the adapter uses this
 * fragment's childFragmentManager.
 */
package com.lorsalin.mumu.fragment.balance

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lorsalin.mumu.adapter.BalanceRecordViewPagerAdapter
import com.lorsalin.mumu.data.BalanceRecordType
import com.summercome.goldpig.R
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.utillibrary.widget.TopToolBar

/**
 * 收支记录：现金（id "1"）和金币两页流水
 */
class BalanceRecordFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_balance_record

    override fun initView(view: View) {
        view.findViewById<TopToolBar>(R.id.top_tool_bar).run {
            setTitle("收支记录")
            setOnTopBarClickListener(object : TopToolBar.OnTopBarClickListener {
                override fun onLeftClick(v: View?) {
                    pop()
                }
            })
        }
        val pager = view.findViewById<ViewPager>(R.id.view_pager)
        // childFragmentManager ties the pages to this fragment, so they go away when it is popped.
        pager.adapter = BalanceRecordViewPagerAdapter(childFragmentManager).apply {
            addRecordTypes(listOf(BalanceRecordType("1", "现金"), BalanceRecordType("2", "金币")))
        }
        // Called after the adapter is set, because TabLayout builds its tabs from the pager's
        // adapter.
        view.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(pager)
    }

    companion object {
        fun newInstance() = BalanceRecordFragment().apply { arguments = Bundle() }
    }
}
