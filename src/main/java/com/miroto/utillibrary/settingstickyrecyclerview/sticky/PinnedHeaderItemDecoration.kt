/*
 * Draws a copy of the header that owns the first visible row over the list, and can also draw a
 * one-pixel line under each non-header row. The pinned copy comes from a private view holder that
 * the decoration creates from the list's adapter, then binds and lays out itself, so it is never a
 * child of the list. An adapter data observer forgets which position was bound whenever the data
 * changes, which forces a rebind on the next draw.
 */
package com.miroto.utillibrary.settingstickyrecyclerview.sticky

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 吸顶标题：当前分组的标题画在列表顶部，下一个标题到达时把它推上去；可选在设置项下画分隔线
 */
class PinnedHeaderItemDecoration private constructor(private val divider: Boolean) : RecyclerView.ItemDecoration() {

    /** 适配器说明哪种视图类型是标题 */
    interface PinnedHeaderAdapter {
        fun isPinnedViewType(viewType: Int): Boolean
    }

    class Builder {
        private var divider = true

        fun enableDivider(enable: Boolean): Builder {
            divider = enable
            return this
        }

        fun create(): PinnedHeaderItemDecoration = PinnedHeaderItemDecoration(divider)
    }

    private val paint = Paint().apply { color = Color.parseColor("#EEEEEE") }
    private var headerHolder: RecyclerView.ViewHolder? = null
    /**
     * The position currently bound into headerHolder; -1 means the holder must be rebound before
     * it is drawn.
     */
    private var headerPosition = -1
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() { headerPosition = -1 }
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { headerPosition = -1 }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { headerPosition = -1 }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { headerPosition = -1 }
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { headerPosition = -1 }
    }

    private fun isHeader(parent: RecyclerView, position: Int): Boolean {
        val adapter = parent.adapter ?: return false
        // Adapters that don't implement PinnedHeaderAdapter have no headers here. Positions out of
        // range, including the -1 of an unattached child, also count as non-headers.
        return adapter is PinnedHeaderAdapter && position in 0 until adapter.itemCount &&
            adapter.isPinnedViewType(adapter.getItemViewType(position))
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!divider) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position >= 0 && !isHeader(parent, position)) {
                // A one-pixel strip along the bottom edge, inside the child's own bounds.
                c.drawRect(child.left.toFloat(), child.bottom - 1f, child.right.toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = (parent.adapter ?: return) as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val first = parent.getChildAt(0) ?: return
        val firstPosition = parent.getChildAdapterPosition(first)
        if (firstPosition < 0) return
        var position = firstPosition
        // Walks back from the first visible position to the nearest header at or above it; if
        // there is none, nothing is pinned.
        while (position >= 0 && !isHeader(parent, position)) position--
        if (position < 0) return
        val view = headerView(parent, adapter, position)
        // The next header pushes the pinned one up.
        var offset = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isHeader(parent, parent.getChildAdapterPosition(child))) {
                // Example: a pinned view 48px tall with the next header's top at 30px gives an
                // offset of -18, so the copy is drawn 18px higher. With that top at 60px, the
                // offset stays 0.
                if (child.top < view.height) offset = child.top - view.height
                break
            }
        }
        c.save()
        c.translate(0f, offset.toFloat())
        view.draw(c)
        c.restore()
    }

    private fun headerView(parent: RecyclerView, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, position: Int): View {
        // Switching adapters moves the observer to the new adapter and forces a rebind.
        if (observedAdapter !== adapter) {
            observedAdapter?.unregisterAdapterDataObserver(dataObserver)
            adapter.registerAdapterDataObserver(dataObserver)
            observedAdapter = adapter
            headerPosition = -1
        }
        // The cached holder is reused only for the same view type; otherwise a new one is created,
        // and it always needs binding.
        val holder = headerHolder?.takeIf { it.itemViewType == adapter.getItemViewType(position) }
            ?: adapter.createViewHolder(parent, adapter.getItemViewType(position)).also {
                headerHolder = it
                headerPosition = -1
            }
        if (headerPosition != position) {
            adapter.bindViewHolder(holder, position)
            headerPosition = position
        }
        val view = holder.itemView
        val lp = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val width = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // The width matches the list exactly. The height is the layout's fixed value if it has
        // one, otherwise the view's own measured height.
        val height = if (lp.height > 0) View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(width, height)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }
}
