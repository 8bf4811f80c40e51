/*
 * Binds the article detail row: title, publish time, and the HTML body rendered compactly as
 * styled text. Each bind posts hide_detail_progress on the event bus so the detail's progress is
 * hidden once the row is bound. This also fires when the row is rebound after scrolling.
 */
package com.lorsalin.mumu.item

import android.text.Html
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.miroto.mumulibrary.bus.LiveEventBus
import com.miroto.mumulibrary.recyclerview.complex.holder.CommonViewHolder
import com.summercome.goldpig.R
import data.CommonItem

/** The article body row of the news detail; once it shows, the detail's progress is hidden. */
class DetailItem : CommonItem {
    override fun getLayoutId(position: Int, data: Any?, source: List<CommonItem>): Int = R.layout.item_news_detail2

    override fun onBindViewHolder(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<CommonItem>,
        payloads: List<Any>,
    ) {
        // Rows whose data is not an article detail are left unbound.
        val dto = data as? NewsArticleDetailsDTO ?: return
        // The !! calls require the item_news_detail2 layout to contain these ids.
        holder.getView<TextView>(R.id.detail_title)!!.text = dto.title
        holder.getView<TextView>(R.id.detail_time)!!.text = dto.publishTimeStr
        holder.getView<TextView>(R.id.detail_content)!!.text = Html.fromHtml(dto.content, Html.FROM_HTML_MODE_COMPACT)
        LiveEventBus.get().with("hide_detail_progress", Boolean::class.javaObjectType).post(true)
    }
}
