/*
 * Lists lucky wheel reward records above FootAdapter's footer. setRecords stores the list and
 * passes its size to setDataCount. bindItem fills each row with the description, a reward string
 * chosen by item type, and the creation time.
 */
package com.lorsalin.mumu.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsalin.mumu.data.enums.LuckyWheelItemType
import com.lorsalin.mumu.data.enums.LuckyWheelRecordItemRsp
import com.summercome.goldpig.R
import com.miroto.mumulibrary.extentions.dpToPx
import viewbackground.ViewBackgroundHelper

class LuckyWheelRecordAdapter : FootAdapter {
    private var records: ArrayList<LuckyWheelRecordItemRsp>? = null

    constructor() : super()

    /**
     * Sets the records immediately, so the row count is known before the first layout.
     */
    constructor(records: ArrayList<LuckyWheelRecordItemRsp>) : this() {
        this.setRecords(records)
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        viewHolder.descView.text = this.records!![position].desc
        val itemType = this.records!![position].itemType
        // Withdraw cards and gold show whole numbers (+3提现券, +50金币), and cash shows two decimals
        // (+0.30元). Other item types leave rewardView unchanged.
        if (itemType == LuckyWheelItemType.WithdrawCard) {
            viewHolder.rewardView.text = "+" + this.records!![position].amount.toInt() + "提现券"
        } else if (itemType == LuckyWheelItemType.Gold) {
            viewHolder.rewardView.text = "+" + this.records!![position].amount.toInt() + "金币"
        } else if (itemType == LuckyWheelItemType.Cash) {
            // String.format uses the default locale, so the decimal separator can differ between
            // devices.
            viewHolder.rewardView.text = "+" + String.format("%.2f", this.records!![position].amount) + "元"
        }
        viewHolder.timeView.text = this.records!![position].createdAt
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lucky_wheel_record, parent, false))
    }

    /**
     * records must be non-null. The list is kept by reference, and this method sends no change
     * notification.
     */
    fun setRecords(records: ArrayList<LuckyWheelRecordItemRsp>?) {
        this.records = records
        setDataCount(records!!.size)
    }

    class ViewHolder : RecyclerView.ViewHolder {
        val descView: TextView
        val timeView: TextView
        val rewardView: TextView

        constructor(itemView: View) : super(itemView) {
            this.descView = itemView.findViewById(R.id.tv_desc)
            this.timeView = itemView.findViewById(R.id.tv_time)
            this.rewardView = itemView.findViewById(R.id.reward_item)
            // Each row's ll_container gets its shadow background once, when the holder is built.
            ViewBackgroundHelper.setShadowBackground(
                itemView.findViewById<LinearLayout>(R.id.ll_container),
                -1, dpToPx(4f), Color.parseColor("#80cdcdcd"), dpToPx(4f), 0, 2
            )
        }
    }
}
