/*
 * Shows the system-message page: it sets the toolbar title and back action, then loads the message
 * list as the root child fragment into fl_message_container. The layout from getLayoutId must
 * supply both the toolbar and that container.
 */
package com.lorsalin.mumu.fragment.msg

import android.os.Bundle
import android.view.View
import com.summercome.goldpig.R
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.utillibrary.widget.TopToolBar

/**
 * 我的消息：系统消息列表（[MessageListFragment]）
 */
class MessageFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_message

    override fun initView(view: View) {
        view.findViewById<TopToolBar>(R.id.top_tool_bar).run {
            setTitle("我的消息")
            setOnTopBarClickListener(object : TopToolBar.OnTopBarClickListener {
                override fun onLeftClick(v: View?) {
                    // The left toolbar button is the back action and pops this fragment.
                    pop()
                }
            })
        }
        loadRootFragment(R.id.fl_message_container, MessageListFragment.newInstance())
    }

    companion object {
        fun newInstance() = MessageFragment().apply { arguments = Bundle() }
    }
}
