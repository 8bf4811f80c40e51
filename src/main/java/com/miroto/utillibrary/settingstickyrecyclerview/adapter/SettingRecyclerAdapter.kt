/*
 * Shows a flat list of setting items, some of which are header rows. Each item's isHeader flag
 * picks its view type, and the same type tells PinnedHeaderItemDecoration which rows to pin.
 * Header rows get no click handler, while other rows report their item to the listener.
 */
package com.miroto.utillibrary.settingstickyrecyclerview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miroto.mumulibrary.R
import com.miroto.utillibrary.settingstickyrecyclerview.sticky.PinnedHeaderItemDecoration
import setting.SettingItem

/**
 * 设置列表：分组标题行和设置项；点击设置项回传它的 id
 */
class SettingRecyclerAdapter : RecyclerView.Adapter<SettingRecyclerAdapter.Holder>(),
    PinnedHeaderItemDecoration.PinnedHeaderAdapter {

    interface OnItemClickListener {
        fun onSettingItemClick(position: Int, item: SettingItem?)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * One holder class serves both layouts, so each lookup is nullable, and a view missing
         * from the inflated layout is simply not set on bind.
         */
        val title: TextView? = view.findViewById(R.id.tv_setting_title)
        val subtitle: TextView? = view.findViewById(R.id.tv_setting_subtitle)
        val header: TextView? = view.findViewById(R.id.tv_setting_header)
    }

    private var items: MutableList<SettingItem> = ArrayList()
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun setData(items: MutableList<SettingItem>) {
        // The caller's list is kept, not copied, so later changes to it appear only after another
        // notify.
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Headers and normal rows get distinct constant types, so isPinnedViewType can tell them apart
     * by view type alone.
     */
    override fun getItemViewType(position: Int): Int = if (items[position].isHeader) TYPE_HEADER else TYPE_NORMAL

    override fun isPinnedViewType(viewType: Int): Boolean = viewType == TYPE_HEADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = if (viewType == TYPE_HEADER) R.layout.list_item_setting_header else R.layout.list_item_setting_normal
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        if (item.isHeader) {
            holder.header?.text = item.title
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.title?.text = item.title
        holder.subtitle?.text = item.subtitle
        // The first argument is the item's id, not the adapter position.
        holder.itemView.setOnClickListener { listener?.onSettingItemClick(item.id, item) }
    }

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_NORMAL = 2
    }
}
