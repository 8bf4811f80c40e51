/*
 * Does the same conversion as ItemConverter, with the binder passed as factory.
 */
package data

object ItemListConverter {
    fun <T> convert(data: List<T>, factory: CommonItem): List<CommonItem> = ItemConverter.convert(data, factory)
}
