/*
 * Holds a RecyclerView item view with weak references to its parent and to the parent's activity
 * and lifecycle owner, plus maps for views, extras and callbacks. The constructor resolves these
 * references when a parent is given. When that parent detaches from the window, each stored
 * callback runs once, all maps and references are cleared, and the listener removes itself.
 */
package com.lorsalin.mumu.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import viewutils.LifecycleOwnerUtils
import viewutils.ViewContextUtils
import java.lang.ref.WeakReference

open class CommonViewHolder : RecyclerView.ViewHolder {
    /**
     * Lazy LinkedHashMaps keep insertion order, so callbacks run on detach in the order they were
     * added.
     */
    private val viewCache: MutableMap<Int, View> by lazy { LinkedHashMap<Int, View>() }
    private val extras: MutableMap<Any, Any> by lazy { LinkedHashMap<Any, Any>() }
    private val callbacks: MutableMap<Any, () -> Unit> by lazy { LinkedHashMap<Any, () -> Unit>() }

    private var parentRef: WeakReference<View>? = null
    private var activityRef: WeakReference<Activity>? = null
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null

    /**
     * Activity
     */
    val activity: Activity?
        get() {
            // If the cached activity is gone, looks it up again from the parent and caches the
            // result. Returns null when there was no parent, or when the parent was collected or
            // cleared.
            return activityRef?.get() ?: ViewContextUtils.findActivity(parentRef?.get())?.apply {
                activityRef = WeakReference(this)
            }
        }

    /**
     * Context
     */
    val context: Context
        get() {
            return itemView.context
        }

    constructor(itemView: View, parent: ViewGroup? = null) : super(itemView) {
        parent?.apply {
            parentRef = WeakReference(this)
            ViewContextUtils.findActivity(this)?.apply {
                activityRef = WeakReference(this)
            }
            LifecycleOwnerUtils.findLifecycleOwner(this)?.let { lifecycleOwner ->
                lifecycleOwnerRef = WeakReference(lifecycleOwner)
            }
            // Without a parent this listener is never registered, so stored callbacks are never
            // run by detach.
            parent.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View?) {
                    // no op
                }

                override fun onViewDetachedFromWindow(v: View?) {
                    callbacks.forEach {
                        it.value()
                    }
                    callbacks.clear()
                    parentRef?.clear()
                    activityRef?.clear()
                    lifecycleOwnerRef?.clear()
                    viewCache.clear()
                    extras.clear()
                    parent.removeOnAttachStateChangeListener(this)
                }
            })
        }
    }
}
