// Replacement for PagerBottomTabStrip: selects tabs, tells listeners, adds and removes tabs.
package me.majiajie.pagerbottomtabstrip

import android.widget.LinearLayout
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener

class NavigationController(private val bar: PageNavigationView, items: List<BaseTabItem>) {
    private val items = ArrayList<BaseTabItem>()
    private val listeners = ArrayList<OnTabItemSelectedListener>()

    /** The selected tab; the first one when the bar is built. */
    var selected = -1
        private set

    init {
        items.forEachIndexed { i, item -> addCustomItem(i, item) }
        if (this.items.isNotEmpty()) updateSelectedIndex(0)
    }

    fun addTabItemSelectedListener(listener: OnTabItemSelectedListener) {
        listeners.add(listener)
    }

    /** Selects [index]; selecting the selected tab again reports a repeat. */
    fun setSelect(index: Int) {
        if (index < 0 || index >= items.size) return
        if (index == selected) {
            listeners.toList().forEach { it.onRepeat(index) }
            return
        }
        val old = selected
        updateSelectedIndex(index)
        listeners.toList().forEach { it.onSelected(index, old) }
    }

    /** Moves the selection mark without telling the listeners. */
    fun updateSelectedIndex(index: Int) {
        selected = index
        items.forEachIndexed { i, item -> item.setChecked(i == index) }
    }

    fun addCustomItem(index: Int, item: BaseTabItem) {
        items.add(index, item)
        bar.addView(item, index, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        item.setOnClickListener { setSelect(items.indexOf(item)) }
        item.setChecked(false)
    }

    fun removeItem(index: Int) {
        if (index < 0 || index >= items.size) return
        bar.removeView(items.removeAt(index))
        if (selected > index) selected--
    }
}
