/*
 * Glide target tied to one RecyclerView row. Each callback looks up iv_scratch_item in the
 * holder's item view, then shows either the loaded bitmap or, once the load is cleared, the
 * placeholder.
 */
package com.lorsalin.mumu.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.summercome.goldpig.R

/**
 * Puts a loaded scratch-ticket bitmap into the row's image view.
 */
class BitmapTarget(private val holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The ?. call does nothing for a row layout that has no iv_scratch_item.
        holder.itemView.findViewById<ImageView>(R.id.iv_scratch_item)?.setImageBitmap(resource)
    }

    /**
     * After a clear the bitmap must not stay on screen, so the placeholder, which may be null,
     * replaces it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        holder.itemView.findViewById<ImageView>(R.id.iv_scratch_item)?.setImageDrawable(placeholder)
    }
}
