/*
 * Adds a footer after a subclass's rows. setDataCount sets the row count, getItemCount adds one
 * footer slot, and the footer shows either a loading panel or a finished panel depending on
 * loadFinished. Subclasses supply row holders and binding through createItemViewHolder and
 * bindItem. setDataCount must be called before any rows appear.
 */
package com.lorsalin.mumu.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.summercome.goldpig.R
import com.summercome.goldpig.R as GoldpigR

abstract class FootAdapter : BaseAdapter() {
    private val footViewType = -1
    private var dataCount = 0 //数量
    private var loadFinished = false

    fun setDataCount(dataCount: Int) {
        this.dataCount = dataCount
    }

    override fun getItemViewType(position: Int): Int {
        // Rows keep the default view type; the slot at index dataCount becomes the footer type.
        return if (position < dataCount) {
            super.getItemViewType(position)
        } else {
            footViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // Replaces the listener set by super, so clicks on the footer, the last position, are
        // ignored.
        holder.itemView.setOnClickListener {
            if (clickListener != null && position < itemCount - 1) {
                clickListener!!.onItemClick(holder.itemView, position)
            }
        }
        // With dataCount 3, itemCount is 4: positions 0 to 2 go to bindItem, and position 3 is
        // cast to FootViewHodler.
        if (position < itemCount - 1) {
            bindItem(holder, position)
        } else {
            val loadingNew = holder as FootViewHodler
            if (loadFinished) {
                loadingNew.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                loadingNew.itemView.findViewById<LinearLayout>(R.id.foot_finsh).visibility = View.VISIBLE
            } else {
                loadingNew.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                loadingNew.itemView.findViewById<LinearLayout>(R.id.foot_finsh).visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Called only so context and inflater get captured; the holder it returns is discarded.
        super.onCreateViewHolder(parent, viewType)

        return if (viewType != footViewType) {
            createItemViewHolder(parent, viewType)
        } else {
            val loadingNew = inflater!!.inflate(GoldpigR.layout.item_loading_new, parent, false)
            // The panels are also set on every bind in onBindViewHolder, which keeps a recycled
            // footer current.
            if (loadFinished) {
                loadingNew.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                loadingNew.findViewById<LinearLayout>(R.id.foot_finsh).visibility = View.VISIBLE
            } else {
                loadingNew.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                loadingNew.findViewById<LinearLayout>(R.id.foot_finsh).visibility = View.GONE
            }
            FootViewHodler(loadingNew)
        }
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder


    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int)

    fun setLoadFinished(loadFinished: Boolean) {
        this.loadFinished = loadFinished
        // itemCount above 1 means at least one row plus the footer; with no rows there is nothing
        // to refresh.
        if (itemCount > 1) {
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun getItemCount(): Int {
        // Zero rows give no footer at all, so an empty list shows nothing instead of a lone
        // loading footer.
        return if (dataCount > 0) dataCount + 1 else 0
    }
}
