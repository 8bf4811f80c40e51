/*
 * Holder for the footer view. Construction looks up foot_tv, so the footer layout must contain
 * that id.
 */
package com.lorsalin.mumu.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.summercome.goldpig.R

class FootViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tipText: TextView = itemView.findViewById(R.id.foot_tv)
}
