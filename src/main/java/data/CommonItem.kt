/*
 * Describes one kind of RecyclerView row to an adapter: which layout it uses, how it binds, how it
 * is identified and whether it is valid. A binder without data is wrapped per element by
 * CommonItemBuilder, and the adapter then calls these methods on the wrapped row.
 */
package data

import androidx.recyclerview.widget.RecyclerView
import com.miroto.mumulibrary.recyclerview.complex.holder.CommonViewHolder

/**
 * 列表的一种行：给出布局并绑定数据。
 * 行的实现（binder）只写 getLayoutId 和 onBindViewHolder（或 bind）；转换器把每条数据和 binder
 * 包成一个带 data 的 CommonItem 交给适配器。
 */
interface CommonItem {
    /** 这一行的数据；binder 本身没有数据 */
    val data: Any?
        get() = null

    fun getLayoutId(position: Int, data: Any?, source: List<CommonItem>): Int

    fun onBindViewHolder(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<CommonItem>,
        payloads: List<Any>
    ) {
    }

    /**
     * The id is the data's hash code widened to Long, with 0 for null data, so equal data give
     * equal ids.
     */
    fun getItemId(data: Any?): Long = data?.hashCode()?.toLong() ?: 0L

    /** 适配器用来判断两行是否同一条数据 */
    fun idOf(data: Any?): Any? = getItemId(data)

    /** 视图类型即布局 id */
    fun viewType(position: Int, data: Any?, source: List<CommonItem>): Int = getLayoutId(position, data, source)

    /**
     * Every row counts as valid unless an implementation overrides this.
     */
    fun isValid(item: CommonItem, items: List<CommonItem>): Boolean = true

    /**
     * Delegates to onBindViewHolder, whose default binds nothing, so an implementation may
     * override either one.
     */
    fun bind(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<CommonItem>,
        payloads: List<Any>
    ) = onBindViewHolder(adapter, holder, data, position, source, payloads)
}
