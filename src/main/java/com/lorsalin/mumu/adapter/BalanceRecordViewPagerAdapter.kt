/*
 * Feeds a ViewPager with one balance-record list page for each record type. addRecordTypes appends
 * types and fragments in step, so the page count, the page fragment and the tab title all share
 * one index.
 */
package com.lorsalin.mumu.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lorsalin.mumu.data.BalanceRecordType
import com.lorsalin.mumu.fragment.balance.BalanceRecordListFragment
import com.miroto.mumulibrary.base.BaseFragment

class BalanceRecordViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val recordTypes = arrayListOf<BalanceRecordType>()
    private val fragments = arrayListOf<BaseFragment>()

    /**
     * Appending never clears earlier entries, so a second call with the same types adds duplicate
     * pages.
     */
    fun addRecordTypes(data: List<BalanceRecordType>) {
        recordTypes.addAll(data)
        data.forEach {
            fragments.add(BalanceRecordListFragment.newInstance(it.id))
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = recordTypes[position].title
}
