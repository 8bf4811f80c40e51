/*
 * Loads sample tasks through MokuLauncher in pages of 20 for the Moku category and gives the
 * converted items to the IListFragment. Any other RecommendCategoryType sends no request and never
 * calls the fragment. refresh resets the page counter and loads with loadMore false, which
 * replaces the list, while loadData() asks for the next page and appends it. The request uses
 * callbacks: success converts the rows and works out whether more pages remain. Both the error
 * callback and the separate failure lambda step pageIndex back and report a failure.
 */
package com.lorsalin.mumu.controller

import android.annotation.SuppressLint
import com.fendasz.moku.planet.entity.ApiDataCallBack
import com.fendasz.moku.planet.source.bean.ClientSampleTaskDataList
import com.lorsalin.mumu.data.RecommendCategoryType
import com.lorsalin.mumu.integralwallController.MokuLauncher
import com.lorsalin.mumu.item.SampleTaskItem
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.recyclerview.complex.IListFragment
import com.miroto.mumulibrary.recyclerview.complex.ListControl
import data.CommonItem
import data.CommonItemConverter

class RecommendListController(
    private var position: Int,
    private val type: RecommendCategoryType,
    val fragment: IListFragment
) : ListControl {
    private var pageIndex = 0
    private val pageSize = 20
    /**
     * One SampleTaskItem is made on the first conversion and reused for every later page.
     */
    private val item by lazy {
        SampleTaskItem()
    }

    override fun refresh() {
        pageIndex = 0
        loadData(false)
    }

    @SuppressLint("CheckResult")
    fun loadData(loadMore: Boolean) {
        when (type) {
            RecommendCategoryType.Moku -> {
                // pageIndex is incremented before the request, so the first page requested is 1.
                // refresh() resets it to 0. A failed request steps it back.
                MokuLauncher.getTaskList(
                    fragment.getFragment().requireContext(),
                    ++pageIndex,
                    pageSize,
                    object :
                        ApiDataCallBack<ClientSampleTaskDataList> {
                        override fun success(code: Int, rsp: ClientSampleTaskDataList) {
                            val list = convertItems(rsp.list)
                            // more pages remain while the total exceeds what has been loaded so far
                            val hasNext = rsp.totalCount - rsp.page * rsp.pageSize > 0
                            if (loadMore) {
                                fragment.onLoadMoreSuccess2(list, hasNext)
                            } else {
                                fragment.onRefreshSuccess(list)
                                fragment.setNoMoreData(!hasNext)
                            }
                        }

                        override fun error(code: Int, msg: String) {
                            // Steps back so the page that failed is requested again on the next
                            // load.
                            pageIndex--
                            fragment.onRefreshFailure2()
                            Log.a("code:$code msg:$msg")
                        }

                    },
                    {
                        pageIndex--
                        fragment.onRefreshFailure2()
                        Log.a(it)
                    }
                )
            }
            else -> {
            }
        }
    }

    override fun loadData() {
        loadData(true)
    }

    /**
     * Always reports true.
     */
    override fun isLoadingMore(): Boolean = true

    fun <T> convertItems(data: List<T>): List<CommonItem> {
        return CommonItemConverter.converter.convert(data, item)
    }

}
