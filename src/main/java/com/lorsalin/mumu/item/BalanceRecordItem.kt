/*
 * Binds one balance-flow row for either a cash record or a gold-coin record, turning it into
 * reason, time and signed amount texts for the layout's three TextViews.
 */
package com.lorsalin.mumu.item

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.summercome.goldpig.R
import com.miroto.mumulibrary.recyclerview.complex.holder.CommonViewHolder
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListRsp
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListRsp
import complexitem.CommonItem

class BalanceRecordItem : CommonItem {
    override fun getLayoutId(
        position: Int,
        data: Any?,
        source: List<CommonItem>
    ): Int {
        return R.layout.item_balance_record
    }

    override fun bind(
        adapter: RecyclerView.Adapter<*>,
        holder: CommonViewHolder,
        data: Any?,
        position: Int,
        source: List<CommonItem>,
        payloads: List<Any>
    ) {
        // These start as null, so any other data type clears all three views rather than leaving a
        // recycled row's old values.
        var reason: String? = null
        var time: String? = null
        var num: String? = null
        if (data is UserFlowAmountListRsp) {
            reason = data.reason
            time = data.addTime
            // Cash amounts get two decimals plus the yuan suffix: 3.5 gives +3.50元, -2.0 gives
            // -2.00元 with the minus from the format itself, and 0.0 gives 0.00元 with no sign.
            val priceStr = String.format("%.2f", data.onPrice)
            num = "${priceStr}元"
            // 正数
            if (data.onPrice > 0.0) {
                num = "+$num"
            }
        } else if (data is UserGoldCoinFlowAmountListRsp) {
            reason = data.reason
            time = data.addTime
            // Coins are whole numbers shown without a unit, so 120 becomes +120 and 0 stays 0.
            num = data.onPrice.toString()
            // 正数
            if (data.onPrice > 0L) {
                num = "+$num"
            }
        }

        holder.getView<TextView>(R.id.tv_reason)?.text = reason
        holder.getView<TextView>(R.id.tv_time)?.text = time
        holder.getView<TextView>(R.id.tv_num)?.text = num
    }
}
