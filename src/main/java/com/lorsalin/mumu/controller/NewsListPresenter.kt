/*
 * Loads one news category page by page from NewsApiDataManager and feeds the rows, converted to
 * list items, into an IListFragment. ListControl's refresh and loadMore both go through loadNews,
 * and loadNews updates the page counter only after a successful response. The random offset and
 * start date are fixed when the presenter is created, so every page request from one instance
 * sends the same values for them.
 */
package com.lorsalin.mumu.controller

import android.annotation.SuppressLint
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.data.manager.NewsApiDataManager
import com.lorsalin.mumu.item.NewsArticleItem
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.bus.LiveEventBus
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.mumulibrary.recyclerview.complex.IListFragment
import com.miroto.mumulibrary.recyclerview.complex.ListControl
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.apiclient.apis.news.enums.UserSexType
import data.CommonItem
import data.CommonItemConverter
import java.util.Date

class NewsListPresenter(
    private var position: Int,
    private val type: NewsCategoryType,
    val fragment: IListFragment
) : ListControl {
    // 随机偏移量（0–100）
    private var randomOffset: Int = (0..100).random()
    /**
     * The last page shown: a refresh shows page 1, and each load-more asks for the page after it.
     */
    private var page: Int = 1
    /**
     * Every request asks for 20 rows, and nothing changes this value.
     */
    private var pageSize: Int = 20
    // 记录创建时间
    private val startDate: Date = Date()
    /**
     * This is read once. If no user info or sex value is available, it uses UserSexType.Unknown's
     * value.
     */
    private val userSex: String by lazy {
        AdCampApiClientDataManager.initUserBaseInfo?.userSex?.value
            ?: UserSexType.Unknown.value
    }
    /**
     * A single item instance is reused for every conversion this presenter does.
     */
    private val newsItem by lazy { NewsArticleItem() }

    @SuppressLint("CheckResult")
    fun loadNews(isLoadMore: Boolean) {
        // If page is 3, a load-more asks for page 4, and a refresh always asks for page 1.
        val nextPage = if (isLoadMore) page + 1 else 1
        NewsApiDataManager.getNewsRows(nextPage, pageSize, type, startDate, randomOffset,
            UserSexType.valueOf(userSex)
        )
            .observeIO()
            .bindToLifecycle(fragment)
            .iOToMain()
            .subscribe({ rsp ->
                // 检查响应是否成功且数据不为空
                if (rsp.isSuccess && rsp.rows != null) {
                    // The rows pass through convertToItems, which uses the shared newsItem.
                    val convertRows = convertToItems(rsp.rows!!.toList())
                    // This is set only on success. After a failed load-more, page keeps its old
                    // value, so the next attempt asks for the same page again.
                    page = nextPage
                    if (isLoadMore) {
                        fragment.onLoadMoreSuccess2(convertRows, rsp.hasNext)
                    } else {
                        // Only the presenter at position 0 tells the main screen to hide its
                        // loading icon, and only on a refresh.
                        if (position == 0) {
                            // 通知主界面隐藏加载图标
                            LiveEventBus.get().with("hide_news_home_loading_icon", Boolean::class.javaObjectType).post(true)
                        }
                        // The refreshed list replaces the earlier rows, and the no-more-data flag
                        // is the inverse of the response's hasNext.
                        fragment.onRefreshSuccess(convertRows)
                        fragment.setNoMoreData(!rsp.hasNext)
                    }
                } else {
                    // 数据为空或请求失败
                    fragment.onRefreshFailure2()
                }
            }, { exception ->
                // 请求出错
                fragment.onRefreshFailure2()
                // Both a network error and an unsuccessful or empty response report a refresh
                // failure to the fragment.
                Log.error(exception)
            })
    }

    /**
     * This goes through loadNews, so it asks for the page after the last page that loaded
     * successfully.
     */
    override fun loadMore() {
        loadNews(true)
    }

    /**
     * This always restarts from page 1.
     */
    override fun refresh() {
        loadNews(false)
    }

    /**
     * CommonItemConverter builds every item from the one shared newsItem instance.
     */
    override fun <T> convertToItems(data: List<T>): List<CommonItem> {
        return CommonItemConverter.convert(data, newsItem)
    }

}
