/*
 * Binds one withdraw record row and opens its state page on tap. The row shows the channel with
 * the credited amount, the creation time, and the state collapsed to one of three labels. The item
 * id comes from the record id.
 */
package com.lorsalin.mumu.item

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsalin.mumu.fragment.withdraw.WithdrawState2Fragment
import com.summercome.goldpig.R
import com.miroto.mumulibrary.extentions.ViewClickBinder
import com.miroto.mumulibrary.recyclerview.complex.adapter.CommonAdapter
import com.miroto.mumulibrary.recyclerview.complex.holder.CommonViewHolder
import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.apiclient.apis.adcamp.enums.WithdrawState
import com.melnerex.apiclient.apis.adcamp.models.WithdrawListItemRsp
import data.CommonItem

/**
 * One withdraw record row (amount, channel, time, state); a tap opens the record's state page.
 */
class WithdrawItemFactory : CommonItem {
    override fun getLayoutId(position: Int, data: Any?, source: List<CommonItem>): Int = R.layout.item_withdraw_record2

    /**
     * Data that is not a record gets id 0.
     */
    override fun getItemId(data: Any?): Long = (data as? WithdrawListItemRsp)?.id ?: 0L

    override fun onBindViewHolder(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<CommonItem>,
        payloads: List<Any>,
    ) {
        if (data !is WithdrawListItemRsp) return
        // Any channel other than Alipay is labelled WeChat.
        val channel = if (data.thirdChannel == ThirdPaymentChannel.AliPay) "支付宝" else "微信"
        holder.itemView.findViewById<TextView>(R.id.tv_withdraw_amount).text = "${channel}提现 ${data.amountToCredit}元"
        holder.itemView.findViewById<TextView>(R.id.tv_withdraw_time).text = data.createTime
        holder.itemView.findViewById<TextView>(R.id.tv_withdraw_state).text = when (data.cashState) {
            WithdrawState.DrawCashSuccess -> "已到账"
            // The three in-progress states share one label, and any state not listed here reads as
            // failed.
            WithdrawState.Auditing, WithdrawState.DrawCashing, WithdrawState.DefrayingCashPay -> "审核中"
            else -> "提现失败"
        }
        ViewClickBinder.bind(holder.itemView) {
            // The state page opens only through a CommonAdapter, whose fragment starts it; with
            // any other adapter the tap does nothing.
            if (adapter is CommonAdapter) {
                adapter.fragment.startAnotherTopFragment(WithdrawState2Fragment.newInstance(data.id))
            }
        }
    }
}
