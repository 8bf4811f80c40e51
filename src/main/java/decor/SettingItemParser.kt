/*
 * Walks an XML resource event by event and turns each header or item start tag into a SettingItem,
 * in document order. Other tags, end tags and text are skipped, and nesting is not tracked.
 */
package decor

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import androidx.annotation.XmlRes
import setting.SettingItem

/**
 * 解析设置列表 XML：`<header android:title>` 为分组标题，`<item android:id android:title android:summary>` 为设置项
 */
object SettingItemParser {
    /**
     * Attributes are read only in the android namespace, so an unprefixed title or summary in the
     * XML is not found.
     */
    private const val ANDROID = "http://schemas.android.com/apk/res/android"

    fun parse(context: Context, resources: Resources, @XmlRes xmlRes: Int): MutableList<SettingItem> {
        val list = mutableListOf<SettingItem>()
        // use closes the parser even when parsing throws.
        resources.getXml(xmlRes).use { parser ->
            while (parser.next() != XmlResourceParser.END_DOCUMENT) {
                if (parser.eventType != XmlResourceParser.START_TAG) continue
                // Headers get id 0 and no summary; items take android:id, or 0 when it is absent.
                when (parser.name) {
                    "header" -> list.add(SettingItem(0, text(context, parser, "title"), isHeader = true))
                    "item" -> list.add(
                        SettingItem(
                            parser.getAttributeResourceValue(ANDROID, "id", 0),
                            text(context, parser, "title"),
                            text(context, parser, "summary")
                        )
                    )
                }
            }
        }
        return list
    }

    private fun text(context: Context, parser: XmlResourceParser, name: String): String? {
        // A resource reference resolves through the context; a literal value is returned as is,
        // and a missing attribute yields null.
        val res = parser.getAttributeResourceValue(ANDROID, name, 0)
        return if (res != 0) context.getString(res) else parser.getAttributeValue(ANDROID, name)
    }
}
