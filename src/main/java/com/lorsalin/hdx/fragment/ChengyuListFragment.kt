/*
 * getRootView must run before initView, because that is where mBinding is set. initView then only
 * wires the entry's click.
 */
package com.lorsalin.hdx.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.lorsalin.hdx.R
import com.lorsalin.hdx.activity.CytkActivity
import com.lorsalin.hdx.databinding.FragmentChengyuListBinding
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.extentions.ViewClickBinder

/** The "chengyu" tab: the idiom games; the entry opens the idiom-blank quiz. */
class ChengyuListFragment : BaseFragment() {
    private lateinit var mBinding: FragmentChengyuListBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_chengyu_list
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Passing false leaves attaching to whoever receives the returned root.
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return mBinding.root
    }

    override fun initView(view: View) {
        ViewClickBinder.click(mBinding.cytkEntry) {
            // requireContext throws if the fragment is detached when the click arrives.
            CytkActivity.start(requireContext())
        }
    }
}
