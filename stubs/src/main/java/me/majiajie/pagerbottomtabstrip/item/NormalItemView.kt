// Replacement for PagerBottomTabStrip: a tab with an icon over a title, each in two states.
package me.majiajie.pagerbottomtabstrip.item

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Icon over title that swaps drawable and text colour when checked, without the library's message
 * count or dot badge.
 */
class NormalItemView(context: Context) : BaseTabItem(context) {
    private val icon = ImageView(context)
    private val title = TextView(context)
    private var defaultDrawable = 0
    private var checkedDrawable = 0
    private var textDefaultColor = Color.GRAY
    private var textCheckedColor = Color.BLACK
    private var checked = false

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER
        val size = (24 * resources.displayMetrics.density).toInt()
        column.addView(icon, LinearLayout.LayoutParams(size, size))
        title.textSize = 12f
        column.addView(title)
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun initialize(drawableRes: Int, checkedDrawableRes: Int, title: String) {
        defaultDrawable = drawableRes
        checkedDrawable = checkedDrawableRes
        this.title.text = title
        refresh()
    }

    fun setTextDefaultColor(color: Int) {
        textDefaultColor = color
        refresh()
    }

    fun setTextCheckedColor(color: Int) {
        textCheckedColor = color
        refresh()
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refresh()
    }

    override fun getTitle(): String = title.text.toString()

    private fun refresh() {
        val res = if (checked) checkedDrawable else defaultDrawable
        if (res != 0) icon.setImageResource(res)
        title.setTextColor(if (checked) textCheckedColor else textDefaultColor)
    }
}
