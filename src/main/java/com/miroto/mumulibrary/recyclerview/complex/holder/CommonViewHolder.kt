/*
 * ViewHolder that caches findViewById results per id in a SparseArray, so repeated binds skip the
 * tree search.
 */
package com.miroto.mumulibrary.recyclerview.complex.holder

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * 缓存子视图的 ViewHolder
 */
open class CommonViewHolder(itemView: View, val parent: ViewGroup?) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    val context: Context
        get() = itemView.context

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes id: Int): T? {
        // An id that is not found is not cached and is searched again next time. The unchecked
        // cast throws at the caller if T does not match.
        val cached = views.get(id) ?: itemView.findViewById<View>(id)?.also { views.put(id, it) }
        return cached as T?
    }
}
