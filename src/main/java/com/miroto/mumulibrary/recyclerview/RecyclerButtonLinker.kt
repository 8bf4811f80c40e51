/*
 * Shows a floating back-to-top button over an activity's content view and keeps it in step with
 * the RecyclerView of an attached IListFragment. getOrCreate keeps one linker per activity in a
 * WeakHashMap, and construction registers a global-layout listener on android.R.id.content plus a
 * lifecycle observer. attachFragment must be called before anything is tracked: each layout pass
 * re-reads the fragment's RecyclerView and moves the scroll listener onto it. Scroll callbacks add
 * up a vertical offset, and the button is created lazily and shown once that offset reaches
 * pageThreshold screen-heights of the list. A tap scrolls to position 0, or calls topListener if
 * one is set.
 */
package com.miroto.mumulibrary.recyclerview

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.miroto.mumulibrary.R
import com.miroto.mumulibrary.extentions.dp
import com.miroto.mumulibrary.extentions.getDrawable
import com.miroto.mumulibrary.recyclerview.complex.IListFragment
import java.util.WeakHashMap
import java.util.function.Predicate as q_2

/**
 * recyclerview返回顶部
 * 配合IListFragment接口使用
 */

class RecyclerButtonLinker(private val activity: FragmentActivity) :
    RecyclerView.OnScrollListener(),
    ViewTreeObserver.OnGlobalLayoutListener,
    DefaultLifecycleObserver {
    companion object {

        /**
         * Both flags are shared by every linker; when enabled is false, every entry point returns
         * early.
         */
        private var enabled: Boolean = true
        private var smoothScroll: Boolean = true

        private val instances: WeakHashMap<FragmentActivity, RecyclerButtonLinker> =
            WeakHashMap()

        fun getOrCreate(activity: FragmentActivity): RecyclerButtonLinker {
            // When disabled, a fresh uncached instance is returned, and its init does nothing.
            return instances[activity] ?: RecyclerButtonLinker(activity).also {
                if (enabled) instances[activity] = it
            }
        }

        private fun onButtonClick(self: RecyclerButtonLinker, v: View) {
            if (!enabled) return
            self.recyclerView?.let {
                if (self.topListener == null) {
                    if (smoothScroll) {
                        it.smoothScrollToPosition(0)
                    } else {
                        it.scrollToPosition(0)
                    }
                } else {
                    self.topListener?.invoke(it)
                }
            }
        }

    }

    /**
     * This is assumed to be a FrameLayout, because the button is given FrameLayout.LayoutParams.
     */
    private lateinit var contentView: ViewGroup

    /**
     * The button is lateinit and is only safe to touch after createButton has run, which is why
     * every access is guarded by buttonAdded.
     */
    private lateinit var button: View

    private var recyclerView: RecyclerView? = null

    private var fragment: IListFragment? = null

    private var filter: q_2<Fragment> = q_2 { true }

    private var topCallback: TopScrollCallback = object : TopScrollCallback {}

    private var pageThreshold: Int = 4

    /**
     * This is the accumulated vertical scroll in pixels, or -1 when it must be measured on the
     * next visibility update.
     */
    private var scrollOffset: Int = 0

    private var iconRes: Int = R.drawable.icon_back_to_top

    private val buttonSize: Float = 45.0f
    private val bottomMargin: Float = 217.0f
    private val rightMargin: Float = 17.0f

    private var topListener: ((RecyclerView) -> Unit)? = null

    private var buttonAdded: Boolean = false

    init {
        if (enabled) {
            attachToContent()
            activity.lifecycle.addObserver(this)
        }
    }

    /**
     * With pageThreshold 4 and a list 500 px tall, the button appears once the offset reaches 2000
     * px. An offset of 0 never shows it.
     */
    private fun updateButtonVisibility(recycler: RecyclerView?) {
        if (!enabled) return
        if (recycler == null) {
            if (buttonAdded) {
                button.visibility = View.GONE
            }
            return
        }
        // -1 means the offset has not been measured yet
        if (scrollOffset == -1)
            // computeVerticalScrollOffset replaces the running sum after attachFragment, so the
            // count does not start from an arbitrary position.
            scrollOffset = recycler.computeVerticalScrollOffset()
        if (scrollOffset != 0 && scrollOffset >= pageThreshold * recycler.measuredHeight) {
            createButton()
            button.visibility = View.VISIBLE
        } else {
            if (buttonAdded)
                button.visibility = View.GONE
        }
    }

    private fun createButton() {
        if (!enabled) return
        // The button is only added once; later calls only change its visibility.
        if (buttonAdded) return
        button = AppCompatButton(activity).apply {
            visibility = View.GONE
            background = iconRes.getDrawable()
            text = "顶部"
            layoutParams = FrameLayout.LayoutParams(
                buttonSize.dp,
                buttonSize.dp
            ).apply {
                // The button is pinned to the bottom-right corner, 45 dp square, with margins
                // converted from dp.
                gravity = Gravity.END or Gravity.BOTTOM
                rightMargin = this@RecyclerButtonLinker.rightMargin.dp
                bottomMargin = this@RecyclerButtonLinker.bottomMargin.dp
            }
            contentView.addView(this)
            setOnClickListener {
                onButtonClick(this@RecyclerButtonLinker, it)
            }
        }
        buttonAdded = true
    }

    private fun attachToContent() {
        if (!enabled) return
        contentView = activity.findViewById(android.R.id.content)
        contentView.apply {
            // Removing the listener before adding it keeps a repeated call from registering it
            // twice.
            viewTreeObserver.removeOnGlobalLayoutListener(this@RecyclerButtonLinker)
            viewTreeObserver.addOnGlobalLayoutListener(this@RecyclerButtonLinker)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Drops the cached instance and the references, so a destroyed activity's fragment and
        // list are not held.
        instances.remove(activity)
        fragment = null
        recyclerView = null
    }

    override fun onGlobalLayout() {
        if (!enabled) return
        fragment ?: kotlin.run {
            updateButtonVisibility(null)
            return@onGlobalLayout
        }
        // Any failure in getRecycler is turned into null, and the current recycler is then kept.
        val layout = kotlin.runCatching {
            fragment!!.getRecycler()
        }.getOrNull()
        if (layout != recyclerView && layout != null) {
            // The listener is moved off the old list and removed from the new one before being
            // added, so each list has at most one copy.
            recyclerView?.removeOnScrollListener(this)
            layout.removeOnScrollListener(this)
            layout.addOnScrollListener(this)
            recyclerView = layout
        }
        fragment?.let {
            if (it.isSupportVisible()) {
                updateButtonVisibility(recyclerView)
            } else updateButtonVisibility(null)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (!enabled) return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Only when the list settles at the very top is the offset reset and the callback
            // notified.
            if (recyclerView.adapter != null && !recyclerView.canScrollVertically(-1)) {
                scrollOffset = 0
                topCallback.onReachedTop()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!enabled) return
        // dy is positive when scrolling down, so the sum grows as the list moves away from the
        // top.
        scrollOffset += dy
        this.recyclerView?.let {
            // at the top the offset starts again from zero
            if (!it.canScrollVertically(-1)) {
                scrollOffset = 0
            }
            updateButtonVisibility(it)
        }
    }

    private fun <T : IListFragment> matchesFilter(
        filter: q_2<T>,
        fragment: T,
        current: Fragment
    ): kotlin.Boolean {
        return filter.test(fragment)
    }

    fun <T : IListFragment> attachFragment(
        fragment: T,
        filter: q_2<T> = q_2 { true },
        page: Int = 4
    ) {
        if (!enabled) return
        this.fragment = fragment
        this@RecyclerButtonLinker.filter =
            q_2<Fragment> { current -> this@RecyclerButtonLinker.matchesFilter(filter, fragment, current) }
        pageThreshold = page
        // Setting -1 forces a fresh offset measurement, and the immediate onGlobalLayout call
        // syncs the recycler and the button without waiting for a layout pass.
        scrollOffset = -1
        onGlobalLayout()
    }

    interface TopScrollCallback {
        /**
         * The default body does nothing, so implementers override only if they need the event.
         */
        fun onReachedTop() {}
    }
}
