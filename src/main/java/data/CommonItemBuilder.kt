/*
 * Wraps each data value together with one shared binder into a list row.
 */
package data

/**
 * 把数据和 binder 包成列表行
 */
object CommonItemBuilder {
    /**
     * Every other member is forwarded to the binder.
     */
    private class DataItem(override val data: Any?, private val binder: CommonItem) : CommonItem by binder

    fun create(data: Any?, item: CommonItem): CommonItem = DataItem(data, item)

    fun createList(list: List<Any?>, item: CommonItem): List<CommonItem> = list.map { create(it, item) }
}
