/*
 * Binds each CommonData to the adapter_common layout, showing its icon in iv_icon and its name in
 * tv_name.
 */
package com.lorsalin.mumu.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorsalin.mumu.data.CommonData
import com.summercome.goldpig.R

class CommonAdapter : BaseQuickAdapter<CommonData, BaseViewHolder>(R.layout.adapter_common) {
    override fun convert(holder: BaseViewHolder, item: CommonData) {
        // icon must be a drawable resource id, because it goes straight to setImageResource.
        holder.getView<ImageView>(R.id.iv_icon).setImageResource(item.icon)
        holder.getView<TextView>(R.id.tv_name).text = item.name
    }
}
