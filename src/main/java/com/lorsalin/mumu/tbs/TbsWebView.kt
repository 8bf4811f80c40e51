/*
 * A system WebView with JavaScript and DOM storage switched on when it is built. Every scroll
 * change first runs the platform's own handling, then passes the new and old offsets to the
 * optional scrollListener.
 */
package com.lorsalin.mumu.tbs

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 应用内网页视图（系统 WebView），滚动变化交给 [scrollListener]
 */
class TbsWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    var scrollListener: ((l: Int, t: Int, oldl: Int, oldt: Int) -> Unit)? = null

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.invoke(l, t, oldl, oldt)
    }
}
