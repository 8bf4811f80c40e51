package com.miroto.mumulibrary.recyclerview.complex

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

interface ListControl {
    fun setHeader(header: ClassicsHeader) {}
    fun setFooter(footer: ClassicsFooter) {}

    fun bindRecycler(recycler: RecyclerView) {}
    fun bindSmartRefresh(refresh: SmartRefreshLayout) {}

    /**
     * Only refresh and loadData lack defaults and must be implemented.
     */
    fun refresh()
    fun loadData()

    /**
     * The paging properties below default to 0 or false and ignore writes, so an implementation
     * must override them to keep real state.
     */
    var currentPage: Int
        get() = 0
        set(value) {}

    var isLoadingMore: Boolean
        get() = false
        set(value) {}
    var isRefreshing: Boolean
        get() = false
        set(value) {}
    val totalCount: Int
        get() = 0
    val pageSize: Int
        get() = 0
    var pageIndex: Int
        get() = 0
        set(value) {}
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
