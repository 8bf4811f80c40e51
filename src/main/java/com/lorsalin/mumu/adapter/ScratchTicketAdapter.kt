/*
 * Extends FootAdapter to show scratch-ticket cards. setItems stores the list and hands its size to
 * setDataCount, and bindItem then fills one card per index with a title, remaining times and a
 * Glide-loaded image.
 */
package com.lorsalin.mumu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.summercome.goldpig.R.id
import com.summercome.goldpig.R
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp

import java.util.ArrayList

class ScratchTicketAdapter : FootAdapter {
    /**
     * Holds null until setItems runs, and bindItem reads it by index, so items must be set before
     * any row binds.
     */
    private var items: ArrayList<ScratchTicketItemRsp>? = null

    constructor() : super()

    constructor(data: ArrayList<ScratchTicketItemRsp>) : this() {
        setItems(data)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, i: Int) {
        holder.itemView.findViewById<TextView>(id.tv_scratch_item_title).text = items!![i].title
        holder.itemView.findViewById<TextView>(id.tv_scratch_item_remain_times).text = items!![i].remainingTimes.toString()
        // Glide loads imgSrc as a Bitmap and delivers it to a BitmapTarget built around this
        // holder, tying the request to the item view.
        Glide.with(holder.itemView)
            .asBitmap()
            .load(items!![i].imgSrc)
            .into(BitmapTarget(holder))
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(context)
            .inflate(R.layout.item_scratch_ticket, parent, false)
        return ViewHolder(view)
    }

    fun setItems(value: ArrayList<ScratchTicketItemRsp>?) {
        items = value
        // Passes the list size to setDataCount in FootAdapter, which takes the row count from it.
        // Replacing the list through this method keeps the two in step.
        setDataCount(value!!.size)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
