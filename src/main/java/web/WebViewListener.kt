/*
 * WebViewBinder connects this to the web view's scroll listener, which gives the new and old left
 * and top offsets.
 */
package web

/** 网页滚动回调 */
interface WebViewListener {
    fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
}
