/*
 * Base RecyclerView adapter that takes its context and inflater from the first parent it builds a
 * holder for, and sends item clicks to an optional listener. Subclasses must override
 * getItemCount, which returns 0 here.
 */
package com.lorsalin.mumu.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class BaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context? = null
        private set
    var inflater: LayoutInflater? = null //布局渲染
        private set
    var clickListener: OnItemClickListener? = null //条目点击事件

    init {
        // Stable ids are simply positions (see getItemId), so an item's id changes whenever it
        // moves.
        setHasStableIds(true)
    }

    @SuppressLint("CheckResult")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (context == null) {
            context = parent.context
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context)
        }
        return CommonViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The lambda captures the bound position, so the reported position stays stale if items
        // shift without a rebind.
        holder.itemView.setOnClickListener {
            if (clickListener != null) {
                clickListener!!.onItemClick(holder.itemView, position)
            }
        }
    }
}
