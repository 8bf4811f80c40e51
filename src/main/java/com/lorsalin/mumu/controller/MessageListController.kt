/*
 * Pages system messages from AdCampApiClientDataManager ten at a time, turns each page's rows into
 * CommonItem entries and hands them to the IListFragment. refresh starts over from page 1 and
 * replaces the list, while loadData asks for the following page and appends. pageIndex is advanced
 * before every request and stepped back on an unsuccessful response or a stream error, so the same
 * page is asked for again next time. Each request runs through observeIO and iOToMain and is bound
 * to the fragment's lifecycle.
 */
package com.lorsalin.mumu.controller

import android.annotation.SuppressLint
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.item.MessageItem
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.mumulibrary.recyclerview.complex.IListFragment
import com.miroto.mumulibrary.recyclerview.complex.ListControl
import com.melnerex.apiclient.apis.adcamp.enums.MessageClassification
import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import data.CommonItem
import data.CommonItemConverter

class MessageListController(
    val fragment: IListFragment
) : ListControl {
    /**
     * Last page number requested; 0 means none yet, so the next request asks for page 1.
     */
    private var pageIndex = 0

    override fun refresh() {
        pageIndex = 0
        loadMessages(false)
    }

    @SuppressLint("CheckResult")
    fun loadMessages(loadMore: Boolean) {
        // Pre-increment: after refresh sets 0 the request is page 1, and a later loadData asks for
        // page 2.
        AdCampApiClientDataManager.getMessage(
            MessageClassification.SysMessage,
            ++pageIndex,
            10
        ).observeIO().bindToLifecycle(fragment).iOToMain()
            .subscribe({ r -> onMessageResult(loadMore, r) }, { e -> onMessageError(e) })
    }

    private fun onMessageResult(
        loadMore: Boolean,
        rsp: BasePageRsp<*>
    ) {
        // A response that is unsuccessful or has null rows counts as a failure, even during
        // load-more.
        if (rsp.isSuccess && rsp.rows != null) {
            val list = convertItems(rsp.rows!!.toList())
            if (loadMore) {
                fragment.onLoadMoreSuccess2(list, rsp.hasNext)
            } else {
                fragment.onRefreshSuccess(list)
                fragment.setNoMoreData(!rsp.hasNext)
            }
        } else {
            // Example: if page 3 fails, pageIndex drops back to 2, so the next loadData requests
            // page 3 again.
            pageIndex--
            fragment.onRefreshFailure2()
        }
    }

    private fun onMessageError(e: Throwable) {
        pageIndex--
        fragment.onRefreshFailure2()
        Log.a(e)
    }

    override fun loadData() {
        loadMessages(true)
    }

    /**
     * Always reports true.
     */
    override fun isLoadingMore(): Boolean = true

    fun <T> convertItems(data: List<T>): List<CommonItem> {
        return CommonItemConverter.converter.convert(data, MessageItem())
    }
}
