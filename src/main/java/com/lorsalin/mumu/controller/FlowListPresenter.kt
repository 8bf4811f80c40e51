/*
 * Feeds a paged list of balance records into an IListFragment: refresh resets the page counter and
 * requests the first page, and loadData requests the next one. requestPage picks the data source
 * by id, runs the request on IO bound to the fragment's lifecycle, converts the rows into
 * BalanceRecordItem entries, and reports the result on the main thread.
 */
package com.lorsalin.mumu.controller

import android.annotation.SuppressLint
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.item.BalanceRecordItem
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.mumulibrary.extentions.printLog
import com.miroto.mumulibrary.recyclerview.complex.IListFragment
import com.miroto.mumulibrary.recyclerview.complex.ListControl
import data.ItemConverter
import io.reactivex.Observable

class FlowListPresenter(private val id: String?, val fragment: IListFragment) : ListControl {

    /**
     * Holds the last page requested. It is incremented just before each request is issued, so the
     * first request after refresh asks for page 1.
     */
    private var pageNumber: Int = 0
    private val pageSize = 20

    override fun isLoadingMore(): Boolean = true

    override fun refresh() {
        pageNumber = 0
        requestPage(false)
    }

    @SuppressLint("CheckResult")
    fun requestPage(isLoadingMore: Boolean) {
        // An id of "1" selects the flow amount list; any other value, null included, selects the
        // gold coin list.
        Observable.just(id).flatMap { id ->
            when (id) {
                "1" -> AdCampApiClientDataManager.getUserFlowAmountListObservable(++pageNumber, pageSize)
                else -> AdCampApiClientDataManager.getUserGoldCoinFlowAmountListObservable(++pageNumber, pageSize)
            }
        }.observeIO()
            .bindToLifecycle(fragment)
            .iOToMain()
            .subscribe(
                { rsp ->
                    if (rsp.isSuccess && rsp.rows != null) {
                        val result = convertItems(rsp.rows!!.toList())
                        if (isLoadingMore) {
                            fragment.onLoadMoreSuccess(result, rsp.hasNext)
                        } else {
                            fragment.onRefreshSuccess(result)
                            // Each refresh updates the no-more-data flag from hasNext.
                            fragment.setNoMoreData(!rsp.hasNext)
                        }
                    } else {
                        // Rolls back the increment so the next call asks for the same page again.
                        // For example, if page 3 fails, the counter returns to 2 and the next
                        // loadData requests 3.
                        pageNumber--
                        fragment.onRefreshFailure()
                    }
                },
                {
                    pageNumber--
                    fragment.onRefreshFailure()
                    it.printLog()
                }
            )
    }

    override fun loadData() {
        requestPage(true)
    }

    fun <T> convertItems(data: List<T>) = ItemConverter.convert(data, BalanceRecordItem())
}
