/*
 * Hosts a list with pull-to-refresh and load-more. initView wires the RecyclerView, the
 * SmartRefreshLayout and the ListControl from createControl, turning the two gestures into
 * control.refresh and control.loadData. The control reports back through the IListFragment
 * callbacks here, which fill CommonAdapter, close the indicators and toggle the loading and empty
 * views. A subclass that returns null from createControl gets a list that never loads.
 */
package com.miroto.mumulibrary.recyclerview.complex

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miroto.mumulibrary.R
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.recyclerview.RecyclerButtonLinker
import com.miroto.mumulibrary.recyclerview.complex.adapter.CommonAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import data.CommonItem
import java.util.concurrent.atomic.AtomicInteger

/**
 * 下拉刷新、上拉加载的通用列表页，数据由 createControl 给出的 ListControl 提供。
 * 第一次可见时刷新；shouldAddFlag 为 true 时挂上返回顶部按钮。
 */
abstract class ListFragment : BaseFragment(), IListFragment {

    protected var dataControl: ListControl? = null
        private set

    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var loadingView: ProgressBar
    private lateinit var emptyView: TextView

    val adapter by lazy { CommonAdapter(this) }

    private var index = -1

    abstract fun createControl(): ListControl?

    /** 首次加载时是否显示加载图标 */
    open fun enableLoadingIcon(): Boolean = true

    /** 取一个新的序号 */
    protected fun nextIndex(): Int {
        // counter is one companion AtomicInteger shared by every ListFragment, so each call hands
        // out a number no other instance in the process has had: 0, 1, 2 in call order.
        index = counter.getAndIncrement()
        return index
    }

    /** 沿用保存的序号 */
    protected fun restoreIndex(index: Int) {
        this.index = index
    }

    override fun getLayoutId(): Int = R.layout.fragment_abstract_list

    override fun getFragment(): BaseFragment = this

    override fun getRecycler(): RecyclerView = recyclerView

    override fun initView(view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        loadingView = view.findViewById(R.id.pb_list_loading)
        emptyView = view.findViewById(R.id.tv_list_empty)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(GlideScrollListener())
        // With no control, dataControl stays null and onLazyInitView skips loading.
        val control = createControl() ?: return
        dataControl = control
        control.attachContext(requireContext())
        control.bindRecycler(recyclerView)
        control.bindSmartRefresh(refreshLayout)
        refreshLayout.setEnableRefresh(control.enableRefresh())
        refreshLayout.setEnableLoadMore(control.enableLoadMore())
        refreshLayout.setOnRefreshListener { control.refresh() }
        refreshLayout.setOnLoadMoreListener { control.loadData() }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        val control = dataControl ?: return
        // The spinner stays until the first success or failure callback calls showLoaded.
        if (enableLoadingIcon()) loadingView.visibility = View.VISIBLE
        control.refresh()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (shouldAddFlag()) RecyclerButtonLinker.getOrCreate(requireActivity()).attachFragment(this)
    }

    /**
     * A refresh replaces all items and turns load-more back on. The empty view is shown only after
     * showLoaded has hidden it.
     */
    override fun onRefreshSuccess(data: List<CommonItem>) {
        showLoaded(null)
        adapter.replaceAll(data)
        refreshLayout.finishRefresh(true)
        refreshLayout.setNoMoreData(false)
        if (data.isEmpty()) emptyView.visibility = View.VISIBLE
    }

    /**
     * Existing items are kept, and any error text goes into the empty view. Both indicators finish
     * as failed, so whichever gesture started the load stops.
     */
    override fun onRefreshFailure(errorText: CharSequence?) {
        showLoaded(errorText)
        refreshLayout.finishRefresh(false)
        refreshLayout.finishLoadMore(false)
    }

    override fun onLoadMoreSuccess(data: List<CommonItem>, checkEmpty: Boolean, isRefresh: Boolean) {
        showLoaded(null)
        if (isRefresh) adapter.replaceAll(data) else adapter.addAll(data)
        refreshLayout.finishRefresh(true)
        refreshLayout.finishLoadMore(true)
        // Without checkEmpty, every page ends paging; with it, only an empty page does. For
        // example, 20 items with checkEmpty true keep load-more on, while 20 items with checkEmpty
        // false turn it off.
        if (!checkEmpty || data.isEmpty()) setNoMoreData(true)
    }

    override fun setNoMoreData(noMoreData: Boolean) {
        refreshLayout.setNoMoreData(noMoreData)
    }

    override fun setRefreshEnable(enable: Boolean) {
        refreshLayout.setEnableRefresh(enable)
    }

    private fun showLoaded(errorText: CharSequence?) {
        loadingView.visibility = View.GONE
        emptyView.text = errorText
        emptyView.visibility = if (errorText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private companion object {
        val counter = AtomicInteger(0)
    }
}
