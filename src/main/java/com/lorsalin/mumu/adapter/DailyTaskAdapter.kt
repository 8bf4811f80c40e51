/*
 * Renders daily task rows. Each row shows a name, a reward line in gold or yuan depending on the
 * price unit, an icon picked from the task type, and a go or done button. The divider under the
 * last row is hidden.
 */
package com.lorsalin.mumu.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.summercome.goldpig.R
import com.miroto.mumulibrary.extentions.getDrawable
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.apiclient.apis.adcamp.enums.SameDayTaskActivityType
import com.melnerex.apiclient.apis.adcamp.models.GetDailyTaskDTO

class DailyTaskAdapter : BaseQuickAdapter<GetDailyTaskDTO, BaseViewHolder>(R.layout.adapter_daily_task) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GetDailyTaskDTO) {
        // With 5 tasks, only position 4 hides v_line. Both branches set visibility explicitly
        // because recycled views keep their old state.
        if (holder.adapterPosition == data.size - 1) {
            holder.getView<View>(R.id.v_line).visibility = View.INVISIBLE
        } else {
            holder.getView<View>(R.id.v_line).visibility = View.VISIBLE
        }
        holder.getView<TextView>(R.id.tv_name).text = item.name
        // Gold rewards are cut to whole coins (12.9 shows as 12). Other units print the raw number
        // followed by 元.
        if (item.priceUnit == NoviceUserPriceUnit.Gold) {
            holder.getView<TextView>(R.id.tv_tips).text = "奖励${item.rewardPrice.toInt()}金币"
        } else {
            holder.getView<TextView>(R.id.tv_tips).text = "奖励${item.rewardPrice}元"
        }
        // Both reading types use the read icon, which is also the fallback for any type not
        // listed.
        when (item.urlType) {
            SameDayTaskActivityType.SameDayReadArticleNumber, SameDayTaskActivityType.SameDayReadNewsTime -> holder.getView<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.daily_task_read)
            SameDayTaskActivityType.LookVideoTimeNumber -> holder.getView<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.daily_task_watch)
            SameDayTaskActivityType.ShareInvitationLink, SameDayTaskActivityType.ShareInvitationLinkWechat -> holder.getView<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.daily_task_share)
            else -> holder.getView<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.daily_task_read)
        }
        val tvGotoComplete = holder.getView<TextView>(R.id.tv_goto_complete)
        // Completed tasks get the btn_goto_uncompleted background with 已完成. Open tasks get
        // btn_goto_complete with 去完成.
        if (item.isCompleted) {
            tvGotoComplete.background = getDrawable(R.mipmap.btn_goto_uncompleted)
            tvGotoComplete.text = "已完成"
        } else {
            tvGotoComplete.background = getDrawable(R.mipmap.btn_goto_complete)
            tvGotoComplete.text = "去完成"
        }
    }
}
