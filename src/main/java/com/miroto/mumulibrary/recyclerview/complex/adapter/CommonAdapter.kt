/*
 * Builds a plain CommonViewHolder from the inflated view and its parent, and keeps the owning
 * BaseFragment. All list handling and binding come from BaseCommonAdapter.
 */
package com.miroto.mumulibrary.recyclerview.complex.adapter

import android.view.View
import android.view.ViewGroup
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.recyclerview.complex.holder.CommonViewHolder

/**
 * 通用适配器，持有所属的 Fragment
 */
class CommonAdapter(val fragment: BaseFragment) : BaseCommonAdapter<CommonViewHolder>() {

    override fun createViewHolder(view: View, parent: ViewGroup): CommonViewHolder {
        return CommonViewHolder(view, parent)
    }

    override fun onViewAttachedToWindow(holder: CommonViewHolder) {
        super.onViewAttachedToWindow(holder)
    }
}
