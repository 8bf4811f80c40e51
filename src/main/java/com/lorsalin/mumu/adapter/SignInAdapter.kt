/*
 * Binds SignInModel.SignInItem rows to the adapter_sign_in layout, showing the name and either a
 * gold or a cash amount with a matching icon, depending on the item's type.
 */
package com.lorsalin.mumu.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.summercome.goldpig.R

class SignInAdapter : BaseQuickAdapter<SignInModel.SignInItem, BaseViewHolder>(R.layout.adapter_sign_in) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: SignInModel.SignInItem) {
        holder.getView<TextView>(R.id.tv_name).text = item.name
        // Only types 0 and 1 are handled. Any other value updates just the name and leaves amount
        // visibility, text and icon as the recycled holder last had them.
        when (item.type) {
            // Gold reward
            0 -> {
                holder.getView<TextView>(R.id.tv_num_gold).visibility = View.VISIBLE
                // toInt truncates the gold amount, so 5.9 shows as "+5金币".
                holder.getView<TextView>(R.id.tv_num_gold).text =
                    "+${item.amount.toInt()}金币"
                holder.getView<View>(R.id.tv_num_cash).visibility = View.GONE
                holder.getView<ImageView>(R.id.iv_icon)
                    .setImageResource(R.mipmap.icon_sign_in_gold_got)
            }

            // Cash reward
            1 -> {
                holder.getView<TextView>(R.id.tv_num_cash).visibility = View.VISIBLE
                // The cash amount is not rounded, so 0.3 shows as "+0.3元". The gold label is
                // hidden so that only one amount appears.
                holder.getView<TextView>(R.id.tv_num_cash).text =
                    "+${item.amount}元"
                holder.getView<View>(R.id.tv_num_gold).visibility = View.GONE
                holder.getView<ImageView>(R.id.iv_icon)
                    .setImageResource(R.mipmap.icon_sign_in_cash_got)
            }
        }
    }
}
