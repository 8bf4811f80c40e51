/*
 * Binds a ClientSampleTaskData entry into the single item_recommend card, filling its name, icon,
 * task-type label, reward and remaining count. Its click fetches the user's id and then passes
 * that id, the fragment's context and the task to MokuLauncher. Binding needs a CommonAdapter,
 * because both the click and the icon load go through that adapter's fragment.
 */
package com.lorsalin.mumu.item

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fendasz.moku.planet.source.bean.ClientSampleTaskData
import com.lihang.ShadowLayout
import com.lorsalin.mumu.controller.WechatLoginHelper
import com.lorsalin.mumu.integralwallController.MokuLauncher
import com.summercome.goldpig.R
import com.miroto.mumulibrary.extentions.ViewClickBinder
import com.miroto.mumulibrary.recyclerview.complex.adapter.CommonAdapter
import com.miroto.mumulibrary.recyclerview.complex.holder.CommonViewHolder
import com.miroto.utillibrary.widget.CircleImageView
import data.CommonItem
import java.text.DecimalFormat

class SampleTaskItem : CommonItem {
    override fun onBindViewHolder(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<CommonItem>,
        payloads: List<Any>
    ) {
        // Cells bound with any other adapter or data type are left untouched.
        if (adapter !is CommonAdapter) return
        if(data !is ClientSampleTaskData) return
        bindSampleTask(adapter, holder, data)
    }

    override fun getLayoutId(position: Int, data: Any?, source: List<CommonItem>): Int {
        return R.layout.item_recommend
    }

    @SuppressLint("SetTextI18n")
    private fun bindSampleTask(
        adapter: CommonAdapter,
        holder: CommonViewHolder,
        data: ClientSampleTaskData
    ) {
        (holder.getView(R.id.sl_container) as ShadowLayout?)?.apply {
            ViewClickBinder.bind(this) {
                // The user id is resolved at click time, and the task is launched only inside the
                // callback once that id is available.
                WechatLoginHelper.fetchUserId(adapter.fragment) { userid ->
                    MokuLauncher.handleTaskClick(
                        userid, adapter.fragment.requireContext(), data
                    )
                }
            }
        }
        (holder.getView(R.id.icon_logo) as CircleImageView?)?.apply {
            // Glide is bound to the adapter's fragment, so the load follows that fragment's
            // lifecycle.
            Glide.with(adapter.fragment)
                .load(data.icon)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontTransform()
                        .dontAnimate()
                        .placeholder(R.color.icon_img_loading)
                        .error(R.mipmap.icon_img_default)
                )
                .into(this)
        }
        (holder.getView(R.id.tv_title) as TextView?)?.apply {
            text = data.showName
        }
        // The label stays "截图" when classify is null or is any value other than keyword, cpa or
        // comment.
        var taskType = "截图"
        data.classify?.apply {
            when (this) {
                "keyword" -> {
                    taskType = "关键词"
                }

                "cpa" -> {
                    taskType = "注册"
                }

                "comment" -> {
                    taskType = "评论"
                }
            }
        }
        (holder.getView(R.id.tv_task_type) as TextView?)?.apply {
            text = taskType
        }
        (holder.getView(R.id.tv_price) as TextView?)?.apply {
            // The reward always has two decimals, so showMoney 1.5 gives "+1.50" followed by
            // cybermoneyName. The remaining count below reads "剩余12份" for a surplusNum of 12.
            text = "+" + DecimalFormat("0.00").format(data.showMoney) + data.cybermoneyName
        }
        (holder.getView(R.id.tv_surplus_num) as TextView?)?.text =
            "剩余" + data.surplusNum + "份"
    }


}
