/*
 * Binds the heading row above the related articles, using the item_news_detail_title_divider
 * layout, and expects the row's data to be the heading text.
 */
package com.lorsalin.mumu.item

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miroto.mumulibrary.recyclerview.complex.holder.CommonViewHolder
import com.summercome.goldpig.R
import data.CommonItem

/** The heading row above the related articles. */
class RelatedItem : CommonItem {
    override fun getLayoutId(position: Int, data: Any?, source: List<CommonItem>): Int = R.layout.item_news_detail_title_divider

    override fun onBindViewHolder(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<CommonItem>,
        payloads: List<Any>,
    ) {
        // Data that is not a String sets the text to null, leaving the heading empty.
        holder.getView<TextView>(R.id.related_title)!!.text = data as? String
    }
}
