/*
 * Shows a scrollable row of text tabs built from a ViewPager adapter's page titles and keeps one
 * tab selected in step with the pager. Tab clicks notify the listener and move the pager, and
 * swipes come back through onPageSelected.
 */
package com.melnerex.mytab

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.melnerex.mytab.listener.OnTabSelectListener

/** A row of tabs named by the pager's page titles; the selected tab follows the pager. */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {
    /**
     * This is the single child that HorizontalScrollView allows, and every tab view is added to
     * it.
     */
    private val tabs = LinearLayout(context)
    private var viewPager: ViewPager? = null
    private var listener: OnTabSelectListener? = null
    var currentTab = 0
        private set

    init {
        isHorizontalScrollBarEnabled = false
        addView(tabs)
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        this.listener = listener
    }

    fun setViewPager(pager: ViewPager) {
        viewPager = pager
        // Both swipes and setCurrentItem reach select through this listener.
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
        // viewPager must be assigned first; otherwise notifyDataSetChanged finds no adapter and
        // leaves the row empty.
        notifyDataSetChanged()
    }

    fun setCurrentTab(index: Int, smoothScroll: Boolean) {
        select(index)
        viewPager?.setCurrentItem(index, smoothScroll)
    }

    fun notifyDataSetChanged() {
        tabs.removeAllViews()
        val adapter = viewPager?.adapter ?: return
        for (i in 0 until adapter.count) {
            val tab = TextView(context)
            tab.text = adapter.getPageTitle(i)
            tab.gravity = Gravity.CENTER
            tab.setPadding(24, 0, 24, 0)
            tab.setOnClickListener {
                // Clicking the current tab only reports a reselect; any other tab reports
                // onTabSelect before the pager moves.
                if (i == currentTab) listener?.onTabReselect(i) else {
                    listener?.onTabSelect(i)
                    setCurrentTab(i, true)
                }
            }
            tabs.addView(tab, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        // Clamps the old index into range: with 3 pages, tab 5 becomes 2; with none, -1 is raised
        // to 0.
        select(currentTab.coerceAtMost(adapter.count - 1).coerceAtLeast(0))
    }

    private fun select(index: Int) {
        currentTab = index
        for (i in 0 until tabs.childCount) tabs.getChildAt(i).isSelected = i == index
    }
}
