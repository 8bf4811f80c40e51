/*
 * One balance list. ListFragment drives it through the ListControl from createControl: a
 * FlowListPresenter given the id stored in the arguments.
 */
package com.lorsalin.mumu.fragment.balance

import android.os.Bundle
import com.lorsalin.mumu.controller.FlowListPresenter
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.recyclerview.complex.ListControl
import com.miroto.mumulibrary.recyclerview.complex.ListFragment

/**
 * 一种流水的列表（id "1" 为现金，其余为金币），数据来自 [FlowListPresenter]
 */
class BalanceRecordListFragment : ListFragment() {
    override fun shouldAddFlag(): Boolean = false

    /**
     * If the arguments or the id are missing, FlowListPresenter receives null.
     */
    override fun createControl(): ListControl = FlowListPresenter(arguments?.getString(ID), this)

    companion object {
        // Bundle key shared by newInstance and createControl.
        private const val ID = "id"

        fun newInstance(id: String): BaseFragment = BalanceRecordListFragment().apply {
            arguments = Bundle().apply { putString(ID, id) }
        }
    }
}
