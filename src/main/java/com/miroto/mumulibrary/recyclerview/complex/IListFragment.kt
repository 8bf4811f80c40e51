package com.miroto.mumulibrary.recyclerview.complex

import androidx.recyclerview.widget.RecyclerView
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.base.IView
import data.CommonItem
import me.yokeyword.fragmentation.ISupportFragment

/**
 * This is the list screen used by list controls. shouldAddFlag defaults to true, setRefreshEnable
 * defaults to a no-op, and onLoadMoreSuccess treats a call as non-refresh unless isRefresh is
 * passed.
 */
interface IListFragment : IView, ISupportFragment {
    /**
     * 返回本身，用于控制类操作
     */
    val fragment: BaseFragment

    /**
     * recyclerview，用于控制类操作
     */
    val recycler: RecyclerView

    /**
     * 不需要添加额外标志时，进行覆写并返回false
     */
    fun shouldAddFlag(): Boolean = true

    /**
     * 刷新成功
     */
    fun onRefreshSuccess(data: List<CommonItem>)

    /**
     * 刷新失败
     */
    fun onRefreshFailure(errorText: CharSequence? = null)

    /**
     * 加载更多成功
     */
    fun onLoadMoreSuccess(
        data: List<CommonItem>,
        finished: Boolean,
        isRefresh: Boolean = false
    )

    /**
     * 设置是否已加载全部数据
     */
    fun setNoMoreData(noMoreData: Boolean)

    /**
     * 设置是否启用下拉刷新
     */
    fun setRefreshEnable(enable: Boolean) {}
}
