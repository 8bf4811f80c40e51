/*
 * Opens the help page from row 2 of the "我的" tab's list, then checks how the web page fragment
 * reacts to the web view's callbacks. The callbacks are called by hand through Robolectric's
 * shadow web view, because no real page loads. The progress bar shows when a page starts, follows
 * the reported progress, and hides when the page finishes. The back key first walks the web view's
 * history, and the tool bar's close button returns to MainFragment.
 */
package com.lorsalin.mumu.fragment

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.lorsalin.mumu.tbs.TbsWebView
import com.miroto.utillibrary.widget.TopToolBar
import com.summercome.goldpig.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TbsWebViewFragmentTest : ScreenTestSupport() {

    @Test
    fun loadsShowsProgressGoesBackThroughHistoryAndCloses() {
        val activity = launchMain()
        clickTab(activity, "我的")
        clickRow(tabPage<MineFragment>(activity).requireView().findViewById<RecyclerView>(R.id.rcl_more), 2) // 常见问题
        val page = awaitTop<TbsWebViewFragment>(activity)
        val web = page.requireView().findViewById<TbsWebView>(R.id.web_view)
        val progress = page.requireView().findViewById<ProgressBar>(R.id.progress_bar)
        // Under the test the page loads about:blank.
        assertEquals("about:blank", shadowOf(web).lastLoadedUrl)

        val client = shadowOf(web).webViewClient
        client.onPageStarted(web, "about:blank", null)
        assertEquals(View.VISIBLE, progress.visibility)
        shadowOf(web).webChromeClient.onProgressChanged(web, 42)
        assertEquals(42, progress.progress)
        client.onPageFinished(web, "about:blank")
        assertEquals(View.GONE, progress.visibility)

        // 页面内跳转后，返回先回到上一页，页面不关闭
        shadowOf(web).setCanGoBack(true)
        activity.onBackPressed()
        // With history reported, back calls goBack exactly once and the page stays on top.
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertEquals(page, top(activity))

        page.requireView().findViewById<TopToolBar>(R.id.top_tool_bar).mCloseTv.performClick()
        // Close pops the page even though the web view could still go back.
        idleUntil { top(activity) is MainFragment }
    }
}
