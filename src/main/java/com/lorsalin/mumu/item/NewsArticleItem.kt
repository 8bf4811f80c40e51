/*
 * Binds one news-article row (NewsArticleRowDTO) into a RecyclerView cell whose layout depends on
 * how many cover images the row has. getLayoutId picks one of three layouts. bindItem then fills
 * the publish time, title, read count and covers, and sets a click that opens NewsDetailFragment
 * through the CommonAdapter's fragment. The cover count decides both the layout and how many
 * ImageViews bindCoverImages fills, so those two branches must stay in step. The title is set from
 * a coroutine and guarded by a view tag, so a recycled cell never shows an earlier row's title.
 */
package com.lorsalin.mumu.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.RoundedCornersTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lorsalin.mumu.fragment.news.NewsDetailFragment
import com.summercome.goldpig.R
import com.miroto.mumulibrary.extentions.Coroutines
import com.miroto.mumulibrary.extentions.ViewClickBinder
import com.miroto.mumulibrary.extentions.dpToPx
import com.miroto.mumulibrary.extentions.getColor
import com.miroto.mumulibrary.recyclerview.complex.adapter.CommonAdapter
import com.miroto.mumulibrary.recyclerview.complex.holder.CommonViewHolder
import com.melnerex.apiclient.apis.news.models.NewsArticleRowDTO
import data.CommonItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class NewsArticleItem : CommonItem {
    override fun onBindViewHolder(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<CommonItem>,
        payloads: List<Any>,
    ) {
        // Null data leaves the recycled cell as it was. Data of any other type only gets the cell
        // made clickable.
        if (data == null) return

        holder.itemView.isClickable = true
        if (data is NewsArticleRowDTO) {
            bindItem(adapter, holder, data, position)
        }
    }

    override fun getLayoutId(position: Int, data: Any?, source: List<CommonItem>): Int {
        // Layout by cover count: 0 or 1 image gives item_news_1, exactly 2 gives item_news_2, and
        // 3 or more gives item_news_3. With 5 images only the first three are ever shown.
        val dto = data as NewsArticleRowDTO
        return when {
            dto.coverImgs.size < 2 -> R.layout.item_news_1
            dto.coverImgs.size < 3 -> R.layout.item_news_2
            else -> R.layout.item_news_3
        }
    }

    override fun getItemId(data: Any?): Long {
        // The stable id is the article's own id, 0 for null, and otherwise the object's hash, so
        // non-article ids are only as distinct as their hashes.
        return when(data) {
            is NewsArticleRowDTO -> data.id
            null -> 0L
            else -> data.hashCode().toLong()
        }
    }

    private fun bindItem(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        dto: NewsArticleRowDTO,
        position: Int,
    ) {
        val pub = holder.getView(R.id.sj) as TextView?
        pub?.text = dto.publishTimeStr
        bindTitle(holder, dto)
        bindReadCount(dto, holder)
        bindCoverImages(dto, holder)
        bindClickListener(adapter, holder, dto, position)
    }

    private fun bindClickListener(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        dto: NewsArticleRowDTO,
        position: Int,
    ) {
        // The click navigates only when the adapter is a CommonAdapter, because the detail screen
        // is started from that adapter's fragment. The article type is passed in its string form.
        ViewClickBinder.bind(holder.itemView) {
            if(adapter is CommonAdapter) {
                adapter.fragment.startAnotherTopFragment(
                    NewsDetailFragment.newInstance(dto.id, dto.type.toString())
                )
            }
        }
    }

    private fun bindCoverImages(dto: NewsArticleRowDTO, holder: CommonViewHolder) {
        // Each branch fills exactly as many image slots as the layout chosen for that count
        // provides. An empty list loads nothing.
        if (dto.coverImgs.isEmpty()) {
            return
        } else if (dto.coverImgs.size == 1) {
            // Only the single-image case forces img_1 visible.
            val img = holder.getView(R.id.img_1) as ImageView?
            img?.let {
                it.visibility = View.VISIBLE
                loadCoverImage(holder, dto.coverImgs[0], it)
            }
        } else if (dto.coverImgs.size == 2) {
            val img1 = holder.getView(R.id.img_1) as ImageView?
            if (img1 != null) {
                 loadCoverImage(holder, dto.coverImgs[0], img1)
            }
            val img2 = holder.getView(R.id.img_2) as ImageView?
            if (img2 != null) {
                loadCoverImage(holder, dto.coverImgs[1], img2)
            }
        } else if (dto.coverImgs.size >= 3) {
            val img1 = holder.getView(R.id.img_1) as ImageView?
            if (img1 != null) {
                loadCoverImage(holder, dto.coverImgs[0], img1)
            }
            val img2 = holder.getView(R.id.img_2) as ImageView?
            if (img2 != null) {
                loadCoverImage(holder, dto.coverImgs[1], img2)
            }
            val img3 = holder.getView(R.id.img_3) as ImageView?
            if (img3 != null) {
                loadCoverImage(holder, dto.coverImgs[2], img3)
            }
        }
    }

    private fun loadCoverImage(holder: CommonViewHolder, img: String?, img_1: ImageView) {
        // Images are sized to 108×72 dp and skip Glide's memory cache while using the disk cache.
        // They show a loading colour until done and an error icon on failure.
        Glide.with(holder.context)
            .asDrawable()
            .load(img)
            .apply(
                RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .dontTransform()
                    .dontAnimate()
                    .override(108f.dpToPx(), 72f.dpToPx())
                    .placeholder(R.color.icon_img_loading)
                    .error(R.mipmap.icon_img_error)
                    .transform(RoundedCornersTransform(6))
            )
            .into(img_1)
    }

    private fun bindReadCount(dto: NewsArticleRowDTO, holder: CommonViewHolder) {
        val href = dto.readCount
        // Zero or negative counts hide the label. Hiding is needed because a recycled cell may
        // still show the previous row's count. For example, 1520 displays as "1520阅读".
        if (href > 0) {
            var rc: TextView? = null
            rc = holder.getView(R.id.readcount) as TextView?
            if (rc != null) {
                rc.text = String.format(Locale.getDefault(), "%s阅读", href.toString())
            }
            rc?.visibility = View.VISIBLE
        } else {
            val rc: TextView? = holder.getView(R.id.readcount) as TextView?
            rc?.visibility = View.GONE
        }
    }

    private fun bindTitle(holder: CommonViewHolder, dto: NewsArticleRowDTO) {
        // The cell is tagged with this row first, so the coroutine below can tell whether the
        // holder was rebound before it finished.
        holder.itemView.setTag(R.id.art_title, dto)
        Coroutines.launch {
            // The view is looked up off the caller's dispatcher, then updated back here
            val art_title = withContext(Dispatchers.IO) {
                holder.getView(R.id.art_title) as TextView?
            } ?: return@launch
            // This identity check drops the update if the cell was rebound to another article
            // while the lookup ran.
            if (holder.itemView.getTag(R.id.art_title) !== dto) return@launch
            art_title.text = dto.title
            art_title.setTextColor(getColor(R.color.text_black))
        }
    }



}
