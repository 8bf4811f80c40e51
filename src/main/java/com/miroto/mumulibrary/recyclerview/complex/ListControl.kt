package com.miroto.mumulibrary.recyclerview.complex

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import data.CommonItem
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

interface ListControl {
    fun setHeader(header: ClassicsHeader) {}
    fun setFooter(footer: ClassicsFooter) {}

    fun bindRecycler(recycler: RecyclerView) {}
    fun bindSmartRefresh(refresh: SmartRefreshLayout) {}

    /**
     * Only refresh must be implemented; a control loads the next page in loadData or in loadMore.
     */
    fun refresh()
    fun loadData() = loadMore()
    fun loadMore() {}

    fun enableLoadMore(): Boolean = true
    fun enableRefresh(): Boolean = true

    /** Rows that are already list items pass through; a control converts other data itself. */
    fun <T> convertToItems(data: List<T>): List<CommonItem> = data.filterIsInstance<CommonItem>()

    /**
     * The paging properties below default to 0 or false and ignore writes, so an implementation
     * must override them to keep real state.
     */
    var currentPage: Int
        get() = 0
        set(value) {}

    fun isLoadingMore(): Boolean = false
    var isRefreshing: Boolean
        get() = false
        set(value) {}
    val totalCount: Int
        get() = 0
    val itemCountPerPage: Int
        get() = 0
    fun resetPage(){}

    fun attachContext(context: Context?) {}

    fun finishRefresh() {}

    /**
     * The id defaults to null.
     */
    fun getId(): Any? {
        return null
    }

}
