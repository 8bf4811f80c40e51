/*
 * A TextView floating window, registered with FloatWindowManager under tag when constructed and
 * removed by the same tag in destroy.
 */
package com.miroto.mumulibrary.tool.timereward

import android.graphics.Color
import android.widget.TextView
import com.miroto.mumulibrary.extentions.dp2px
import com.miroto.mumulibrary.extentions.getScreenHeight
import com.miroto.mumulibrary.extentions.getScreenWidth
import com.miroto.mumulibrary.tool.floatwindow.FloatWindowManager

/** 当前页面右侧的一个文字悬浮窗，按 tag 管理 */
class TextFloatWindow(private val tag: String) : FloatWindow {
    private val view = TextView(FloatWindowManager.getContext()).apply {
        setBackgroundColor(Color.parseColor("#FF8A00"))
        setTextColor(Color.WHITE)
        setPadding(dp2px(8f), dp2px(4f), dp2px(8f), dp2px(4f))
    }

    init {
        // build throws if tag is already registered, so keep one instance per tag. The builder's
        // default SLIDE mode snaps the window to a side after a drag.
        FloatWindowManager.builder().setView(view).setTag(tag)
            .setX(getScreenWidth() - dp2px(72f)).setY(getScreenHeight() / 3).build()
    }

    override fun setText(text: CharSequence) {
        view.text = text
    }

    override fun destroy() = FloatWindowManager.destroy(tag)
}
