/*
 * Binds each NewGuyTaskDTO to an adapter_more_task row. The row shows the name and reward text, a
 * gold or cash reward badge chosen by priceUnit, and an icon picked from the task's urlType. Each
 * branch sets both badges' visibility on every bind, so a recycled row never keeps the badge of
 * the task it showed before.
 */
package com.lorsalin.mumu.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.apiclient.apis.adcamp.enums.SameDayTaskActivityType
import com.melnerex.apiclient.apis.adcamp.models.NewGuyTaskDTO

class MoreTaskAdapter :
    BaseQuickAdapter<NewGuyTaskDTO, BaseViewHolder>(com.summercome.goldpig.R.layout.adapter_more_task) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: NewGuyTaskDTO) {
        // The last row keeps its space but hides the divider
        if (holder.adapterPosition == data.size - 1) {
            // Unlike MoreAdapter, which uses GONE, INVISIBLE keeps the divider's height, so the
            // last row stays the same size as the others.
            holder.getView<View>(com.summercome.goldpig.R.id.v_line).visibility = View.INVISIBLE
        } else {
            holder.getView<View>(com.summercome.goldpig.R.id.v_line).visibility = View.VISIBLE
        }
        holder.getView<TextView>(com.summercome.goldpig.R.id.tv_name).text = item.name
        holder.getView<TextView>(com.summercome.goldpig.R.id.tv_desc).text = item.rewardExplain
        // Only the Gold unit shows the gold badge. Any other priceUnit value, null included, falls
        // to the cash branch.
        if (item.priceUnit == NoviceUserPriceUnit.Gold) {
            holder.getView<View>(com.summercome.goldpig.R.id.ll_gold_tips).visibility = View.VISIBLE
            holder.getView<View>(com.summercome.goldpig.R.id.ll_cash_tips).visibility = View.GONE
            // toInt drops the fractional part, so a rewardPrice of 12.7 shows as "12".
            holder.getView<TextView>(com.summercome.goldpig.R.id.tv_gold_num).text =
                item.rewardPrice.toInt().toString()
        } else {
            holder.getView<View>(com.summercome.goldpig.R.id.ll_gold_tips).visibility = View.GONE
            holder.getView<View>(com.summercome.goldpig.R.id.ll_cash_tips).visibility = View.VISIBLE
            // The cash badge shows the value unrounded with the 元 suffix, so 0.5 becomes "+0.5元".
            holder.getView<TextView>(com.summercome.goldpig.R.id.tv_cash_num).text =
                "+${item.rewardPrice}元"
        }
        // Each urlType gets its own mipmap icon. SearchTask and the else branch share the comment
        // icon, and the two invitation types share the invite icon.
        when (item.urlType) {
            SameDayTaskActivityType.SearchTask -> {
                holder.getView<ImageView>(com.summercome.goldpig.R.id.iv_icon)
                    .setImageResource(com.summercome.goldpig.R.mipmap.more_task_comment)
            }

            SameDayTaskActivityType.BrowseStrategy -> {
                holder.getView<ImageView>(com.summercome.goldpig.R.id.iv_icon)
                    .setImageResource(com.summercome.goldpig.R.mipmap.more_task_guide)
            }

            SameDayTaskActivityType.JxwTask -> {
                holder.getView<ImageView>(com.summercome.goldpig.R.id.iv_icon)
                    .setImageResource(com.summercome.goldpig.R.mipmap.more_task_notice)
            }

            SameDayTaskActivityType.HowMuchMoney -> {
                holder.getView<ImageView>(com.summercome.goldpig.R.id.iv_icon)
                    .setImageResource(com.summercome.goldpig.R.mipmap.more_task_luck_wheel)
            }

            SameDayTaskActivityType.CpcSameDayFristPRize -> {
                holder.getView<ImageView>(com.summercome.goldpig.R.id.iv_icon)
                    .setImageResource(com.summercome.goldpig.R.mipmap.more_task_scratch_ticket)
            }

            SameDayTaskActivityType.ImprovingPersonal -> {
                holder.getView<ImageView>(com.summercome.goldpig.R.id.iv_icon)
                    .setImageResource(com.summercome.goldpig.R.mipmap.more_task_edit_userinfo)
            }

            SameDayTaskActivityType.BandingInvicationCode -> {
                holder.getView<ImageView>(com.summercome.goldpig.R.id.iv_icon)
                    .setImageResource(com.summercome.goldpig.R.mipmap.more_task_invite)
            }

            // This shares the invite icon with BandingInvicationCode above, so both invitation
            // tasks look the same in the list.
            SameDayTaskActivityType.FirstInvication -> {
                holder.getView<ImageView>(com.summercome.goldpig.R.id.iv_icon)
                    .setImageResource(com.summercome.goldpig.R.mipmap.more_task_invite)
            }

            else -> {
                // Any type not listed, including a null urlType, falls back to the same comment
                // icon as SearchTask.
                holder.getView<ImageView>(com.summercome.goldpig.R.id.iv_icon)
                    .setImageResource(com.summercome.goldpig.R.mipmap.more_task_comment)
            }
        }
    }
}
