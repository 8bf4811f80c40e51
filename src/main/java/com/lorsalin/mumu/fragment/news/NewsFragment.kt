/*
 * Builds the news tab's channel bar from the categories the news server returns for the user's
 * sex. Each category gets one NewsListFragment, all loaded as root children with the first one
 * shown. Tapping a channel marks its tab and shows its list while hiding the others. channels and
 * lists are filled together, so an index means the same category in both.
 */
package com.lorsalin.mumu.fragment.news

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.data.manager.NewsApiDataManager
import com.melnerex.apiclient.apis.news.enums.UserSexType
import com.melnerex.apiclient.apis.news.models.NewsArticleCategoryDTO
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.bus.LiveEventBus
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.observeIO
import com.summercome.goldpig.R
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle

/** The "news" tab: one channel per news category from the news server, each a paged list. */
class NewsFragment : BaseFragment() {
    private val lists = ArrayList<NewsListFragment>()
    private val channels = ArrayList<TextView>()

    override fun getLayoutId(): Int = R.layout.fragment_news

    @SuppressLint("CheckResult")
    override fun initView(view: View) {
        // The loading icon stays until this event is posted, and the value it carries is ignored.
        LiveEventBus.get().with("hide_news_home_loading_icon", Boolean::class.javaObjectType).observe(this) {
            view.findViewById<View>(R.id.news_loading).visibility = View.GONE
        }
        // Falls back to the Unknown value when the base info or its sex is null.
        val sex = AdCampApiClientDataManager.initUserBaseInfo?.userSex?.value ?: UserSexType.Unknown.value
        NewsApiDataManager.getNewsCategories(UserSexType.valueOf(sex))
            .observeIO()
            .bindToLifecycle(this)
            .iOToMain()
            .subscribe({ showCategories(view, it.filterNotNull()) }, { Log.error(it) })
    }

    private fun showCategories(view: View, categories: List<NewsArticleCategoryDTO>) {
        // An empty result shows nothing. A later result is ignored once lists holds fragments, so
        // tabs and child fragments are never added twice.
        if (categories.isEmpty() || lists.isNotEmpty()) return
        val bar = view.findViewById<LinearLayout>(R.id.news_channels)
        categories.forEachIndexed { index, category ->
            val channel = LayoutInflater.from(requireContext()).inflate(R.layout.item_news_channel, bar, false) as TextView
            channel.text = category.Name
            channel.setOnClickListener { select(index) }
            bar.addView(channel)
            channels.add(channel)
            lists.add(NewsListFragment.create(index, category.Category))
        }
        // categories is non-empty here, so index 0 exists, and it matches the 0 passed as the
        // shown child below.
        channels[0].isSelected = true
        // The second argument picks the child shown first; the other lists are loaded hidden.
        loadMultipleRootFragment(R.id.news_container, 0, *lists.toTypedArray())
    }

    private fun select(index: Int) {
        // Exactly one tab ends up selected, e.g. select(2) clears tabs 0, 1 and 3 and sets tab 2.
        channels.forEachIndexed { i, channel -> channel.isSelected = i == index }
        showHideFragment(lists[index])
    }
}
