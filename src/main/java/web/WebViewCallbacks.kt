/*
 * Receives the start, progress and end of page loads from WebViewBinder.
 */
package web

/** 网页加载进度回调 */
interface WebViewCallbacks {
    fun showProgress()

    /** progress: 0..100 */
    fun updateProgress(progress: Float)

    fun hideProgress(error: Boolean)
}
