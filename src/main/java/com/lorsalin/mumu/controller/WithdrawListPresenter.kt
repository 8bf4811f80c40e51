/*
 * Feeds pages of the withdrawal history into a list fragment. refresh resets the page counter and
 * reloads from the first page, while loadData fetches the next page. Both paths convert the rows
 * into list items and call the matching fragment success or failure callback.
 */
package com.lorsalin.mumu.controller

import android.annotation.SuppressLint
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.item.WithdrawItemFactory
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.mumulibrary.recyclerview.complex.IListFragment
import com.miroto.mumulibrary.recyclerview.complex.ListControl
import data.CommonItem
import data.ItemListConverter

class WithdrawListPresenter(val fragment: IListFragment) :
    ListControl {
    /**
     * Number of the last page requested; it is pre-incremented before each request, so 0 means the
     * next request asks for page 1.
     */
    private var pageNum = 0
    private val pageSize = 20
    override fun isLoadingMore(): Boolean {
        return true
    }

    override fun refresh() {
        pageNum = 0
        loadWithdrawList(false)
    }

    override fun loadData() {
        loadWithdrawList(true)
    }

    @SuppressLint("CheckResult")
    fun loadWithdrawList(isLoadMore: Boolean) {
        // Example: after a refresh pageNum is 1, and a following load-more asks for page 2.
        AdCampApiClientDataManager.getWithdrawList(
            ++pageNum, pageSize
        ).observeIO()
            .bindToLifecycle(fragment)
            .iOToMain()
            .subscribe({ withdrawListRsp ->
                if (withdrawListRsp.isSuccess
                    && withdrawListRsp.rows != null
                ) {
                    val items = convertToItems(withdrawListRsp.rows!!.toList())
                    if (isLoadMore) {
                        fragment.onLoadMoreSuccess(items, withdrawListRsp.hasNext)
                    } else {
                        fragment.onRefreshSuccess(items)
                        fragment.setNoMoreData(!withdrawListRsp.hasNext)
                    }
                } else {
                    // Rolling the counter back after a failed load-more makes the next attempt ask
                    // for the same page; a failed refresh keeps it, but the next refresh resets
                    // it.
                    if (isLoadMore) pageNum--
                    fragment.onRefreshFailure()
                }
            }
            ) { e ->
                if (isLoadMore) pageNum--
                fragment.onRefreshFailure()
                Log.print(e)
            }
    }


    override fun <T> convertToItems(data: List<T>): List<CommonItem> {
        return ItemListConverter.convert(
            data, WithdrawItemFactory()
        )
    }
}
