package com.miroto.mumulibrary.recyclerview.complex

import androidx.recyclerview.widget.RecyclerView
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.base.IView
import data.CommonItem
import me.yokeyword.fragmentation.ISupportFragment

/**
 * This is the list screen used by list controls. shouldAddFlag defaults to true, setRefreshEnable
 * defaults to a no-op, and onLoadMoreSuccess treats a call as non-refresh unless isRefresh is
 * passed. onLoadMoreSuccess2 and onRefreshFailure2 are the same calls under the names some
 * controls use.
 */
interface IListFragment : IView, ISupportFragment {
    /**
     * 返回本身，用于控制类操作
     */
    fun getFragment(): BaseFragment

    /**
     * recyclerview，用于控制类操作
     */
    fun getRecycler(): RecyclerView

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
     * 加载更多成功；checkEmpty 为 true 时可能还有下一页（本页为空则到底），为 false 时已到底
     */
    fun onLoadMoreSuccess(
        data: List<CommonItem>,
        checkEmpty: Boolean,
        isRefresh: Boolean = false
    )

    fun onLoadMoreSuccess2(data: List<CommonItem>, checkEmpty: Boolean) = onLoadMoreSuccess(data, checkEmpty)

    fun onRefreshFailure2() = onRefreshFailure()

    /**
     * 设置是否已加载全部数据
     */
    fun setNoMoreData(noMoreData: Boolean)

    /**
     * 设置是否启用下拉刷新
     */
    fun setRefreshEnable(enable: Boolean) {}
}
