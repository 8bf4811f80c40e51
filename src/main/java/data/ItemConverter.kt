/*
 * Maps data to rows through CommonItemBuilder.createList, keeping order and size.
 */
package data

/**
 * 数据列表 → 列表行，每行用同一个 binder
 */
object ItemConverter {
    fun <T> convert(data: List<T>, item: CommonItem): List<CommonItem> = CommonItemBuilder.createList(data, item)
}
