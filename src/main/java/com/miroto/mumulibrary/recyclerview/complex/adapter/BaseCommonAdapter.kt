/*
 * Keeps a mutable list of CommonItem entries as a RecyclerView adapter, where each item supplies
 * its own view type, validity check and binding. Every mutating method takes a copy of the list
 * through data, changes items, then calls notifyDataSourceChanged, which refreshes the whole list
 * and passes the old and new copies to registered listeners. getItemViewType returns the item's
 * view type, which onCreateViewHolder inflates as a layout resource id; -1, used for invalid
 * items, falls back to a space layout. Subclasses only build the holder, and binding is handed to
 * the item itself.
 */
package com.miroto.mumulibrary.recyclerview.complex.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.miroto.mumulibrary.R
import com.miroto.mumulibrary.recyclerview.complex.holder.CommonViewHolder
import data.AdapterInitializer
import data.CommonItem
import data.ItemConfig
import java.util.Collections

/**
 * 基础通用适配器
 *
 * 支持多类型布局。
 *
 * 特点：
 * - 基于 RecyclerView.Adapter 封装
 * - 数据源变化时刷新 RecyclerView，并通知已注册的 DataSourceChangeListener
 */
abstract class BaseCommonAdapter<T : CommonViewHolder> : RecyclerView.Adapter<T>() {

    /**
     * Runs once when the companion is first initialized, so the default ItemConfig is registered
     * with AdapterInitializer before any adapter instance is used.
     */
    companion object {
        init {
            // 静态初始化，注册默认的 ItemConfig
            AdapterInitializer.register(
                ItemConfig.create()
            )
        }
    }

    /**
     * Called at the end of every onBindViewHolder, for visible and hidden rows alike.
     */
    private var onBindListener: ((holder: CommonViewHolder, position: Int) -> Unit)? = null

    // 是否需要通知数据源变化
    @Volatile
    private var notifying: Boolean = true

    private var items = arrayListOf<CommonItem>()

    /**
     * Returns a new copy each time, so a copy taken before a change keeps the old contents;
     * mutators rely on this for oldList.
     */
    val data: List<CommonItem>
        get() = items.toList()

    /**
     * For diffing, two items match when their computed view type and id are equal, and their
     * contents match when their data values are equal.
     */
    private val differ by lazy {
        AsyncListDiffer(
            object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) {
                    notifyItemRangeInserted(position, count)
                }

                override fun onRemoved(position: Int, count: Int) {
                    notifyItemRangeRemoved(position, count)
                }

                override fun onMoved(fromPosition: Int, toPosition: Int) {
                    notifyItemMoved(fromPosition, toPosition)
                }

                override fun onChanged(position: Int, count: Int, payload: Any?) {
                    notifyItemRangeChanged(position, count, payload)
                }
            },
            AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<CommonItem>() {
                override fun areItemsTheSame(oldItem: CommonItem, newItem: CommonItem): Boolean {
                    return computeItemType(oldItem) == computeItemType(newItem)
                            && oldItem.idOf(oldItem.data) == newItem.idOf(newItem.data)
                }

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: CommonItem, newItem: CommonItem): Boolean {
                    return oldItem.data == newItem.data
                }
            }).build()
        )
    }

    private val dataSourceChangeListeners by lazy {
        Collections.synchronizedList(ArrayList<DataSourceChangeListener<T>>())
    }

    private fun computeItemType(item: CommonItem): Int {
        return item.viewType(indexOfItem(item), item.data, this.data)
    }

    private fun isItemValid(item: CommonItem?): Boolean {
        // True only when the item and its data are non-null and the item's own isValid check,
        // given the whole list, passes.
        return item?.data?.run { item.isValid(item, items) } == true
    }

    private fun notifyDataSourceChanged(oldList: List<CommonItem>) {
        // The full refresh happens even on nested calls; only the listener round is guarded by the
        // flag.
        notifyDataSetChanged()
        if (notifying.not()) {
            return
        }
        // Clearing the flag first means a listener that changes the adapter gets a refresh but no
        // nested listener round, which stops recursion.
        notifying = false
        dataSourceChangeListeners.forEach {
            it.onDataSourceChanged(this@BaseCommonAdapter, oldList, data)
        }
        notifying = true
    }

    /** 追加数据 */
    fun addAll(data: List<CommonItem>) {
        val oldList = this.data
        items.addAll(data)
        notifyDataSourceChanged(oldList)
    }

    /**
     * 不含有才添加
     */
    fun addIfAbsent(data: List<CommonItem>) {
        val oldList = this.data
        data.forEach { item ->
            if (items.firstOrNull { it.idOf(it.data) == item.idOf(item.data) } == null) {
                items.add(item)
            }
        }
        notifyDataSourceChanged(oldList)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: return -1
        if (!isItemValid(item)) {
            return -1
        }
        // This value also serves as the layout resource id in onCreateViewHolder.
        return item.viewType(position, item.data, items)
    }

    fun clearItems() {
        val oldList = this.data
        items.clear()
        notifyDataSourceChanged(oldList)
    }

    fun insert(other: List<CommonItem>?, index: Int = 0) {
        val oldList = this.data
        if (other == null) {
            return
        }
        // index must lie in 0..size, or ArrayList throws; with the default of 0, other is
        // prepended.
        items.addAll(index, other)
        notifyDataSourceChanged(oldList)
    }

    fun moveItem(fromIndex: Int, toIndex: Int) {
        val oldList = this.data
        // An index past the end throws when items[fromIndex] is read, before the other checks.
        if (fromIndex < 0) return
        val item = items[fromIndex]
        if (fromIndex == toIndex) return
        if (toIndex >= items.size) return
        // Moving forward, the original still stands before toIndex, so the copy goes one slot
        // further. For example, [A,B,C,D] moved 0→3 becomes [A,B,C,D,A] and then [B,C,D,A].
        items.add(if (fromIndex < toIndex) toIndex + 1 else toIndex, item)
        // When moving backward, the original has shifted one slot right, so it is removed at
        // fromIndex + 1; for example, [A,B,C,D] moved 3→1 becomes [A,D,B,C,D] and then [A,D,B,C].
        if (fromIndex < toIndex) {
            items.removeAt(fromIndex)
        } else {
            items.removeAt(fromIndex + 1)
        }
        notifyDataSourceChanged(oldList)
    }

    /**
     * 放置好Item的位置，如果不存在，就添加到index位置
     */
    fun placeItem(item: CommonItem, index: Int) {
        val oldList = this.data
        // Items are found by equals; an existing item goes through moveItem, which sends its own
        // notification before this one.
        val from = items.indexOf(item)
        if (from < 0) {
            items.add(index, item)
        } else {
            moveItem(from, index)
        }
        notifyDataSourceChanged(oldList)
    }

    override fun onBindViewHolder(holder: T, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        // Invalid rows stay in the list but are hidden.
        if (isItemValid(item)) {
            holder.itemView.visibility = View.VISIBLE
            // An exception from the item's bind is printed, not rethrown, so onBindListener still
            // runs.
            kotlin.runCatching {
                item?.bind(this, holder, item.data, position, items, payloads)
            }.exceptionOrNull()?.printStackTrace()
        } else {
            holder.itemView.visibility = View.GONE
        }
        onBindListener?.invoke(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
        // viewType is used directly as a layout resource id, and -1 maps to the space layout.
        val view = LayoutInflater.from(parent.context).inflate(
            if (viewType == -1) R.layout.space else viewType,
            parent, false
        )
        return createViewHolder(view, parent)
    }

    fun replaceAll(data: List<CommonItem>?) {
        val oldList = this.data
        // A null list empties the adapter.
        if (data == null) {
            items.clear()
        } else {
            items.clear()
            items.addAll(data)
        }
        notifyDataSourceChanged(oldList)
    }

    fun insert(other: CommonItem?, index: Int) {
        val oldList = this.data
        if (other == null) {
            return
        }
        items.add(index, other)
        notifyDataSourceChanged(oldList)
    }

    fun insert(other: CommonItem?) {
        if (other == null) return
        // With one item and no index, the item goes to the front.
        insert(other, 0)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(index: Int): CommonItem? {
        // An index out of range throws instead of returning null.
        return items[index]
    }

    abstract fun createViewHolder(view: View, parent: ViewGroup): T

    fun indexOfItem(item: CommonItem): Int {
        return items.indexOf(item)
    }

    fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    override fun onBindViewHolder( // 全部刷新
        holder: T, position: Int
    ) {
        // A full rebind is simply the payload version with no payloads.
        onBindViewHolder(holder, position, arrayListOf())
    }

    /**
     * Listeners get copies of the list taken before and after each change.
     */
    interface DataSourceChangeListener<T : CommonViewHolder> {

        fun onDataSourceChanged(
            adapter: BaseCommonAdapter<T>,
            oldList: List<CommonItem>,
            newList: List<CommonItem>
        )
    }
}
