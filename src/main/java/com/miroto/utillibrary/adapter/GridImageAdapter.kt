/*
 * Binds a list of picked media into a grid that ends with an add cell while fewer than selectMax
 * items are picked. The list belongs to the caller, so deletions made here show in the caller's
 * list. The add cell calls the listener given at construction, and the other cells report clicks
 * through setOnItemClickListener.
 */
package com.miroto.utillibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.miroto.mumulibrary.R

/**
 * 选择图片的网格：已选图片可删除，未满 selectMax 时最后一格为“添加”
 */
class GridImageAdapter(
    private val context: Context,
    private val onAddPhotoClickListener: OnAddPhotoClickListener
) : RecyclerView.Adapter<GridImageAdapter.Holder>() {

    fun interface OnAddPhotoClickListener {
        fun onAddPhotoClick()
    }

    private var list: MutableList<LocalMedia> = ArrayList()
    private var selectMax = 9
    private var itemClickListener: ((View, Int) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_grid_image)
        val add: TextView = view.findViewById(R.id.tv_grid_add)
        val delete: TextView = view.findViewById(R.id.tv_grid_delete)
    }

    /** 与调用方共用同一个列表 */
    fun setList(list: MutableList<LocalMedia>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun getData(): List<LocalMedia> = list

    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        itemClickListener = listener
    }

    /**
     * The add cell is the one extra position past the last picked item, and it exists only when
     * getItemCount added it.
     */
    private fun isAddCell(position: Int) = position == list.size

    /**
     * Example: with selectMax 9, three picked items give four cells (the fourth is the add cell),
     * and nine give nine cells with no add cell.
     */
    override fun getItemCount(): Int = if (list.size < selectMax) list.size + 1 else list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (isAddCell(position)) {
            // Holders are reused, so a holder that last showed an image must have its picture
            // cleared here.
            holder.image.setImageDrawable(null)
            holder.add.visibility = View.VISIBLE
            holder.delete.visibility = View.GONE
            holder.itemView.setOnClickListener { onAddPhotoClickListener.onAddPhotoClick() }
            return
        }
        holder.add.visibility = View.GONE
        holder.delete.visibility = View.VISIBLE
        Glide.with(context).load(list[position].path).centerCrop().into(holder.image)
        holder.delete.setOnClickListener {
            // The position is read at click time rather than captured at bind, because earlier
            // deletions shift the items; the range check skips holders that are no longer bound.
            val index = holder.bindingAdapterPosition
            if (index in list.indices) {
                list.removeAt(index)
                notifyDataSetChanged()
            }
        }
        holder.itemView.setOnClickListener { v -> itemClickListener?.invoke(v, holder.bindingAdapterPosition) }
    }
}
