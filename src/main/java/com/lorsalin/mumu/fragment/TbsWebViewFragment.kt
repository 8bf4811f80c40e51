/*
 * Shows one web page in a TbsWebView, taking its title and address from the fragment arguments.
 * initView checks the arguments, binds this fragment as the web view's callbacks and listener,
 * loads the address and wires the toolbar. Back navigation walks the web history before leaving
 * the screen, and the progress bar follows the page load through showProgress, updateProgress and
 * hideProgress. The web view is destroyed together with the fragment's view.
 */
package com.lorsalin.mumu.fragment

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import com.summercome.goldpig.R
import com.lorsalin.mumu.data.enums.StaticPageKey
import com.lorsalin.mumu.tbs.TbsWebView
import com.summercome.goldpig.R as GoldpigR
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.utillibrary.widget.TopToolBar
import web.WebViewBinder
import web.WebViewCallbacks
import web.WebViewListener

class TbsWebViewFragment : BaseFragment(), WebViewCallbacks,
    WebViewListener {
    override fun getLayoutId() = GoldpigR.layout.fragment_tbs_webview

    override fun onDestroyView() {
        // Runs before super so the web view is torn down while the fragment's view is still
        // reachable.
        view?.findViewById<TbsWebView>(R.id.web_view)?.destroy()
        super.onDestroyView()
    }

    override fun initView(view: View) {
        // A missing bundle or an empty or null url closes the screen at once, so no binding,
        // loading or toolbar wiring happens.
        if (arguments == null) {
            pop()
            return
        }
        val url = requireArguments().getString("url")
        if (url.isNullOrEmpty()) {
            pop()
            return
        }
        val title = requireArguments().getString("title")
        view.findViewById<TopToolBar>(R.id.top_tool_bar).setTitle(title)
        WebViewBinder.bind(view.findViewById<TbsWebView>(R.id.web_view), this, this)
        view.findViewById<TbsWebView>(R.id.web_view)?.loadUrl(url)
        view.findViewById<TopToolBar>(R.id.top_tool_bar).setOnTopBarClickListener(object : TopToolBar.OnTopBarClickListener {
            // With no history left, the left button does nothing; only the close button or the
            // back key leaves the page.
            override fun onLeftClick(v: View?) {
                requireView().findViewById<TbsWebView>(R.id.web_view).run {
                    if (canGoBack()) {
                        goBack()
                    }
                }
            }

            override fun onRightClick(v: View?) {
                showPopupMenu(requireView().findViewById<TopToolBar>(R.id.top_tool_bar).mRightIv)
            }

            override fun onCloseClick(v: View?) {
                pop()
            }

        })
    }

    private fun showPopupMenu(
        anchor: View
    ) {
        PopupMenu(activity, anchor).apply {
            inflate(GoldpigR.menu.menu_tbs_web_view)
            // Returning true marks the refresh item as handled; any other item id is reported as
            // unhandled.
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    GoldpigR.id.item_refresh -> {
                        requireView().findViewById<TbsWebView>(R.id.web_view).reload()
                        return@setOnMenuItemClickListener true
                    }

                    else -> return@setOnMenuItemClickListener false
                }
            }
            show()
        }
    }

    /**
     * Returning true consumes the back press after stepping back one page; with no history the
     * default handling runs.
     */
    override fun onBackPressedSupport(): Boolean {
        val webView = requireView().findViewById<TbsWebView>(R.id.web_view)
        return if (webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            super.onBackPressedSupport()
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

    }

    override fun showProgress() {
        view?.findViewById<android.widget.ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun updateProgress(progress: Float) {
        // The float is truncated, so 42.9 shows as 42.
        view?.findViewById<android.widget.ProgressBar>(R.id.progress_bar)?.progress = progress.toInt()
    }

    override fun hideProgress(error: Boolean) {
        // The bar is hidden whether or not the load ended in error.
        view?.findViewById<android.widget.ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    companion object Factory {
        /**
         * Either value may be null; a null or empty url makes initView close the fragment without
         * loading anything.
         */
        fun newInstance(title: String?, url: String?): TbsWebViewFragment {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("url", url)
            val fragment = TbsWebViewFragment()
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(title: String?, url: String?, staticPageKey: StaticPageKey): TbsWebViewFragment {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("url", url)
            bundle.putSerializable("static_page_key", staticPageKey)
            val fragment = TbsWebViewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
