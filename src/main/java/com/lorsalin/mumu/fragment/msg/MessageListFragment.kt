/*
 * Shows the system-message list: the list base class drives loading and display, and
 * MessageListController, built with this fragment, supplies the rows.
 */
package com.lorsalin.mumu.fragment.msg

import android.os.Bundle
import com.lorsalin.mumu.controller.MessageListController
import com.miroto.mumulibrary.recyclerview.complex.ListControl
import com.miroto.mumulibrary.recyclerview.complex.ListFragment

/**
 * 系统消息列表，数据来自 [MessageListController]
 */
class MessageListFragment : ListFragment() {
    override fun shouldAddFlag(): Boolean = false

    override fun createControl(): ListControl = MessageListController(this)

    companion object {
        fun newInstance() = MessageListFragment().apply { arguments = Bundle() }
    }
}
