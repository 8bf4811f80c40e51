/*
 * Shows one switch bound to a persisted boolean preference and writes every toggle straight back
 * to it. The toolbar's left button pops this fragment, and its title and right clicks do nothing.
 */
package com.lorsalin.mumu.fragment

import android.os.Bundle
import android.view.View

import com.summercome.goldpig.R
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.extentions.PreferenceDelegate
import com.miroto.utillibrary.widget.TopToolBar
import kotlinx.android.synthetic.main.fragment_privacy_setting.*

class PrivacySettingFragment : BaseFragment() {

    // Reading or assigning this property goes through PreferenceDelegate under the key from the
    // lambda, with true passed as the third argument.
    private var isPrivacySettingChecked by PreferenceDelegate(
        { "PrivacySettingFragment_isChecked" }, Boolean::class.javaObjectType, true
    )

    companion object {
        // Arguments are set to an empty Bundle, so arguments is never null here.
        fun newInstance(): PrivacySettingFragment {
            val args = Bundle()
            val fragment = PrivacySettingFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun initView(view: View) {
        // The stored value is applied before the listener is attached, so this first sync does not
        // write back to the preference.
        my_switch.isChecked = isPrivacySettingChecked
        my_switch.setOnCheckedChangeListener { buttonView, isChecked ->
            isPrivacySettingChecked = isChecked
        }

        top_tool_bar.setTitle("隐私设置")

        top_tool_bar.setOnTopBarClickListener(object : TopToolBar.OnTopBarClickListener {
            override fun onTitleClick(view: View?) {
            }

            override fun onLeftClick(view: View?) {
                pop()
            }

            override fun onRightClick(view: View?) {
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_privacy_setting
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
