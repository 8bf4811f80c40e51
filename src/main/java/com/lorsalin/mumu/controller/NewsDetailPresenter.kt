/*
 * Loads one news article and then a feed of recommendations from the same category into a list
 * fragment. refresh fetches the detail, posts it on the event bus and shows it as the refreshed
 * content. It then requests the first recommendation page, holding its delivery until the detail
 * progress is hidden. loadMore keeps paging with the stored category. The progressHidden flag is
 * set by the event bus observer in init and read by waitForProgressHidden.
 */
package com.lorsalin.mumu.controller

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import com.lorsalin.mumu.data.manager.NewsApiDataManager
import com.lorsalin.mumu.item.DetailItem
import com.lorsalin.mumu.item.NewsListItem
import com.lorsalin.mumu.item.RelatedItem
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindUntilEvent
import com.miroto.mumulibrary.bus.LiveEventBus
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.mumulibrary.extentions.runOnUiThread
import com.miroto.mumulibrary.extentions.toObservable
import com.miroto.mumulibrary.recyclerview.complex.IListFragment
import com.miroto.mumulibrary.recyclerview.complex.ListControl
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import data.CommonItem
import data.CommonItemBuilder
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

class NewsDetailPresenter(
        private val articleId: Long,
        val fragment: IListFragment
): ListControl {

    private var category: NewsCategoryType? = null
    private var progressHidden = false
    /**
     * Random start page from 1 to 10: (10 * random) truncates to 0..9, then 1 is added. Each
     * request uses the current value and then increments it.
     */
    private var pageIndex = (10 * Math.random()).toInt() + 1

    private val detailItem: DetailItem by lazy {  DetailItem() }
    private val relatedTitle: CommonItem by lazy {  CommonItemBuilder.create("相关推荐", RelatedItem()) }
    private val listItem: NewsListItem by lazy {  NewsListItem() }

    @SuppressLint("CheckResult")
    override fun refresh(){
        //先获取详情数据,获取详情数据之后再异步获取相关推荐
        NewsApiDataManager.getNewsDetail(articleId).observeIO()
                .flatMap {
                    LiveEventBus.get().with("update_detail_data", NewsArticleDetailsDTO::class.java).post(it)
                    runOnUiThread {
                        fragment.onRefreshSuccess(
                            CommonItemBuilder.createList(
                                listOf(it),
                                detailItem
                            )
                        )
                    }
                    // Saved for loadMore, which does nothing until this is set.
                    category = it.newsCategory
                    Observable.just(it.newsCategory)
                }
                .flatMap {
                    // Zipping with waitForProgressHidden pairs this page with the first tick, so
                    // the recommendations reach the fragment only after the progress is hidden or
                    // the timeout passes; the tick value is discarded.
                    NewsApiDataManager.getNewsRecommend(pageIndex++,20,it)
                }.zipWith(waitForProgressHidden(), BiFunction { t1, _ ->
                    t1
                })
                .flatMap { toItems(it,false) }
                .bindToLifecycle(fragment).iOToMain()
                .subscribe(
                        {
                            // checkEmpty is true when the page has items. Only then is the related
                            // title row put first, so an empty page shows no title.
                            val checkEmpty = it.isNotEmpty()
                            if (checkEmpty){
                                val listWithTitle = it.toMutableList().apply {
                                    add(0, relatedTitle)
                                }
                                fragment.onLoadMoreSuccess(checkEmpty = checkEmpty,data = listWithTitle)
                            }else{
                                fragment.onLoadMoreSuccess(checkEmpty = checkEmpty,data = it)
                            }
                            // Pull-to-refresh is turned off once the first recommendations arrive,
                            // so later pages come only through loadMore.
                            fragment.setRefreshEnable(false)
                        },
                        {
                            fragment.onRefreshFailure()
                            Log.error(it)
                        }
                )
    }

    @SuppressLint("CheckResult")
    override fun loadMore(){
        category?.let {
            NewsApiDataManager.getNewsRecommend(pageIndex++, 20,it).observeIO()
                .flatMap {
                    toItems(it,true)
                }
                .bindToLifecycle(fragment).iOToMain()
                .subscribe(
                    {
                        fragment.onLoadMoreSuccess(checkEmpty = true,data = it)
                    },
                    {
                        fragment.onRefreshFailure()
                        Log.error(it)
                    }
                )
        }
    }

    override fun enableLoadMore(): Boolean {
        return true
    }

    override fun enableRefresh(): Boolean {
        return true
    }

    // Emits once the detail progress is hidden, or after about five seconds at most
    private fun waitForProgressHidden(): Observable<Long> {
        // The filter reads progressHidden on each 100ms tick, and tick 51 arrives at about 5.1s.
        // take(1) completes after the first pass, and the stream also stops on ON_DESTROY.
        return Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .filter { progressHidden || it > 50 }
                .take(1)
                .bindUntilEvent(fragment, Lifecycle.Event.ON_DESTROY)
    }

    fun toItems(list: List<Any?>?,isLoadMore: Boolean): Observable<List<CommonItem>> {
        // A null list becomes empty, so the result is then an empty item list; each entry is
        // paired with the shared listItem.
        val items = CommonItemBuilder.createList(list.orEmpty(), listItem,)
        return items.toObservable()
    }

    init {
        // Observed with the fragment as lifecycle owner. Any non-null value, false included, sets
        // the flag, and nothing resets it.
        LiveEventBus.get().with("hide_detail_progress", Boolean::class.javaObjectType).observe(fragment) {
            if (it==null) return@observe
            progressHidden = true
        }
    }

}
