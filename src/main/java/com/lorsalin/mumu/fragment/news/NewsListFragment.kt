/*
 * Shows the paged article list of one news category. create stores the position and the category's
 * enum name in the arguments, and createControl reads them back to build NewsListPresenter, so the
 * category travels in the Bundle rather than in a field.
 */
package com.lorsalin.mumu.fragment.news

import android.os.Bundle
import com.lorsalin.mumu.controller.NewsListPresenter
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.miroto.mumulibrary.recyclerview.complex.ListControl
import com.miroto.mumulibrary.recyclerview.complex.ListFragment

/** One news channel: the paged article list of a category. */
class NewsListFragment : ListFragment() {
    override fun createControl(): ListControl {
        val args = requireArguments()
        // The stored name is turned back into the enum with valueOf, and the !! throws if the
        // fragment was not made through create.
        return NewsListPresenter(args.getInt("position"), NewsCategoryType.valueOf(args.getString("category")!!), this)
    }

    companion object {
        fun create(position: Int, category: NewsCategoryType): NewsListFragment {
            val fragment = NewsListFragment()
            fragment.arguments = Bundle().apply {
                putInt("position", position)
                putString("category", category.name)
            }
            return fragment
        }
    }
}
