/*
 * Forwards to ItemConverter, yielding one row per element in input order.
 */
package data

object CommonItemConverter {
    val converter = ItemConverter

    fun <T> convert(data: List<T>, item: CommonItem): List<CommonItem> = ItemConverter.convert(data, item)
}
