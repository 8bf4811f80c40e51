/*
 * Binds one message row: it shows the content, turns withdrawal-reason messages into a tap that
 * opens the withdrawal detail page, and shows the receive time. formatReceiveTime parses the
 * timestamp with the shared date-time pattern and shortens it when it falls on the current day,
 * while bind supplies fresh Calendar objects on every call.
 */
package com.lorsalin.mumu.item

import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsalin.mumu.fragment.withdraw.WithdrawState2Fragment
import com.summercome.goldpig.R
import com.miroto.mumulibrary.extentions.ViewClickBinder
import com.miroto.mumulibrary.recyclerview.complex.adapter.CommonAdapter
import com.miroto.mumulibrary.recyclerview.complex.holder.CommonViewHolder
import com.melnerex.apiclient.apis.adcamp.models.MessageDTO
import complexitem.CommonItem
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 消息 item
 */
@SuppressLint("SimpleDateFormat")
class MessageItem : CommonItem {
    /** 用于解析 receiveTime */
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /** 当天消息只显示时分秒 */
    private val timeFormat = SimpleDateFormat("HH:mm:ss")

    override fun getLayoutId(position: Int, data: Any?, source: List<CommonItem>): Int {
        return R.layout.item_message
    }

    /**
     * Null input yields an empty string, and an unparseable string throws ParseException from
     * parse, which bind does not catch. A message received today at 09:05:00 shows 09:05:00, while
     * one from any earlier day keeps the full yyyy-MM-dd HH:mm:ss text.
     */
    private fun formatReceiveTime(
        calender: Calendar,
        today: Calendar,
        dateTimeFormat: SimpleDateFormat,
        timeFormat: SimpleDateFormat,
        receiveTimeStr: String?
    ): String {
        if (receiveTimeStr == null) return ""

        val receiveTime = dateTimeFormat.parse(receiveTimeStr)!!
        calender.time = receiveTime

        val display = if (
            calender.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            calender.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
            calender.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
        ) {
            timeFormat.format(receiveTime)
        } else {
            dateTimeFormat.format(receiveTime)
        }
        return display
    }

    override fun bind(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<CommonItem>,
        payloads: List<Any>
    ) {
        if (data !is MessageDTO) {
            return
        }

        holder.getView<TextView>(R.id.tv_msg_content)?.apply {
            // The listener is cleared first because a recycled holder may still carry the click
            // bound for a previous message.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_msg_container)?.setOnClickListener(null)
            val str = data.messageContent
            var content: String? = null
            if (str != null && str.indexOf("点击查看原因-") != -1) {
                // Only an exact two-part split qualifies: "...点击查看原因-123" gives the content
                // "...点击查看原因" and withdraw id 123. Any extra hyphen leaves the full text shown
                // with no click.
                val split = str.split("-")
                if (split.size == 2) {
                    try {
                        // content is assigned before the id is parsed, so a non-numeric id throws
                        // into the empty catch and the row shows the first part with no click
                        // bound.
                        content = split[0]
                        val withdrawId = split[1].toLong()
                        if (adapter is CommonAdapter) {
                            val llContent =
                                holder.itemView.findViewById<LinearLayout>(R.id.ll_msg_container)

                            ViewClickBinder.bindClick(llContent) {
                                adapter.fragment.startAnotherTopFragment(
                                    WithdrawState2Fragment.newInstance(withdrawId)
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            text = content ?: data.messageContent
        }

        holder.getView<TextView>(R.id.tv_time)?.apply {
            // today is taken at bind time, so a row bound before midnight keeps the short form
            // until it is bound again.
            val today = Calendar.getInstance()
            val calender = Calendar.getInstance()
            val timeText = formatReceiveTime(
                calender,
                today,
                dateTimeFormat,
                timeFormat,
                data.receiveTime
            )

            text = timeText
        }
    }
}
