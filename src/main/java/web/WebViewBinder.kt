/*
 * Sets a WebViewClient and a WebChromeClient on the web view that drive the progress callbacks,
 * and routes the view's scroll listener to the listener. Each client has an error flag that is
 * reset when a page starts, set when the main frame fails to load, and passed to hideProgress when
 * the page finishes.
 */
package web

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lorsalin.mumu.tbs.TbsWebView

/**
 * 把网页的加载进度和滚动接到回调上；页面内的链接留在本视图中打开
 */
object WebViewBinder {
    fun bind(webView: TbsWebView, callbacks: WebViewCallbacks, listener: WebViewListener) {
        webView.webViewClient = object : WebViewClient() {
            private var error = false

            // Returning false lets the WebView itself load every URL it navigates to.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = false

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                error = false
                callbacks.showProgress()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, err: WebResourceError) {
                // Failures of subresources such as images are ignored; only a failure of the main
                // document marks the page as failed.
                if (request.isForMainFrame) error = true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                callbacks.hideProgress(error)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // newProgress runs from 0 to 100 and is passed on unscaled.
                callbacks.updateProgress(newProgress.toFloat())
            }
        }
        webView.scrollListener = listener::onScrollChanged
    }
}
