/*
 * List screen for withdrawal records. It hands all list behaviour to a WithdrawListPresenter bound
 * to itself, and it is created through create() with an empty argument bundle.
 */
package com.lorsalin.mumu.fragment.withdraw

import android.os.Bundle
import com.lorsalin.mumu.controller.WithdrawListPresenter
import com.miroto.mumulibrary.recyclerview.complex.ListControl
import com.miroto.mumulibrary.recyclerview.complex.ListFragment

class WithdrawRecordListFragment : ListFragment() {
    override fun shouldAddFlag(): Boolean = false

    override fun createControl(): ListControl {
        // The presenter receives this fragment as its host.
        val control = WithdrawListPresenter(this)

        return control
    }

    companion object {
        fun create(): WithdrawRecordListFragment {
            val fragment = WithdrawRecordListFragment()
            val bundle = Bundle()

            fragment.arguments = bundle
            return fragment
        }
    }
}
