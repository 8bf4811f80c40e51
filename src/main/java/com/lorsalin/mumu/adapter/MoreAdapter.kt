/*
 * Binds each CommonData row of a list to the adapter_more layout, showing its name and icon
 * resource and hiding the divider line on the final row.
 */
package com.lorsalin.mumu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorsalin.mumu.data.CommonData
import com.summercome.goldpig.R

class MoreAdapter : BaseQuickAdapter<CommonData, BaseViewHolder>(R.layout.adapter_more) {
    override fun convert(holder: BaseViewHolder, item: CommonData) {
        // The last row has no divider below it
        if (holder.adapterPosition == data.size - 1) {
            holder.getView<View>(R.id.v_line).visibility = View.GONE
        } else {
            // Every other row sets the divider back to visible, because recycled holders may still
            // carry GONE from an earlier last-row binding.
            holder.getView<View>(R.id.v_line).visibility = View.VISIBLE
        }
        holder.getView<TextView>(R.id.tv_name).text = item.name
        holder.getView<ImageView>(R.id.iv_icon).setImageResource(item.icon)
    }
}
