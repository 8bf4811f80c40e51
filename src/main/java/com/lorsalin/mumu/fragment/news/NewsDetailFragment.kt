package com.lorsalin.mumu.fragment.news

import android.os.Bundle
import com.lorsalin.mumu.controller.NewsDetailPresenter
import com.miroto.mumulibrary.recyclerview.complex.ListControl
import com.miroto.mumulibrary.recyclerview.complex.ListFragment

/** An article's detail row followed by its "related" list. */
class NewsDetailFragment : ListFragment() {
    override fun shouldAddFlag(): Boolean = false

    override fun createControl(): ListControl = NewsDetailPresenter(requireArguments().getLong("id"), this)

    companion object {
        fun newInstance(id: Long, type: String): NewsDetailFragment {
            val fragment = NewsDetailFragment()
            fragment.arguments = Bundle().apply {
                putLong("id", id)
                putString("type", type)
            }
            return fragment
        }
    }
}
