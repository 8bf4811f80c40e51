/*
 * Drives the feedback page opened from Mine's more list. Empty and short text is refused with
 * toasts. A longer text with a topic is submitted and then shows up in the feedback history. A
 * picture alone can be submitted, and leaving with typed text asks first. Each test signs in,
 * launches MainActivity, switches to the Mine tab and opens the page with openFeedback. submit
 * fills the content field and taps send. Server answers arrive off the main thread, so results are
 * awaited with idleUntil and awaitTop instead of being read at once.
 */
package com.lorsalin.mumu.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lorsalin.mumu.MainActivity
import com.lorsalin.mumu.fragment.feedback.FeedbackFragment
import com.lorsalin.mumu.fragment.feedback.FeedbackLogListFragment
import com.miroto.utillibrary.widget.TopToolBar
import com.summercome.goldpig.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FeedbackFragmentTest : ScreenTestSupport() {

    private fun openFeedback(activity: MainActivity): FeedbackFragment {
        // Row 3 of the more list is the feedback entry, and MineFragmentTest expects a
        // FeedbackFragment from the same row.
        clickRow(tabPage<MineFragment>(activity).requireView().findViewById(R.id.rcl_more), 3) // 我要反馈
        return awaitTop(activity)
    }

    private fun submit(page: FeedbackFragment, text: String) {
        page.requireView().findViewById<EditText>(R.id.content).setText(text)
        page.requireView().findViewById<View>(R.id.send_suggestion).performClick()
    }

    @Test
    fun refusesEmptyAndShortTextThenSubmitsAndListsIt() {
        login()
        val activity = launchMain()
        clickTab(activity, "我的")
        val page = openFeedback(activity)
        submit(page, "")
        assertEquals("请输入文字或提交图片", ShadowToast.getTextOfLatestToast())
        // This text is three characters, below the length the toast asks for, so it is refused as
        // well.
        submit(page, "太短了")
        assertEquals("请输入超过10个字", ShadowToast.getTextOfLatestToast())

        // Picks the invite topic. The history row is later expected to show that topic's label,
        // 邀请问题, beside the text.
        page.requireView().findViewById<View>(R.id.invite).performClick()
        submit(page, "邀请好友后没有收到奖励，请帮忙查看")
        // A successful submit closes the page, so MainFragment returning to the top marks that the
        // answer has arrived.
        idleUntil { top(activity) is MainFragment }
        assertEquals("提交成功，可在反馈记录查看!", ShadowToast.getTextOfLatestToast())

        // The page is opened again because the first one was popped. The history is reached
        // through the popup menu of the toolbar's right icon.
        val again = openFeedback(activity)
        again.requireView().findViewById<TopToolBar>(R.id.top_tool_bar).mRightIv.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup is not clicked as a view. Instead, its item listener is called directly with
        // the item_feedback entry.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.item_feedback))
        val history = awaitTop<FeedbackLogListFragment>(activity).requireView()
        awaitListText(history, "邀请好友后没有收到奖励，请帮忙查看")
        assertTrue(viewWithText(history, "邀请问题") != null)
    }

    @Test
    fun pictureAloneIsUploadedAndSubmitted() {
        login()
        val activity = launchMain()
        // Granted before the tap, so the permission is already held when the photo row is clicked.
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        clickTab(activity, "我的")
        val page = openFeedback(activity)
        clickRow(page.requireView().findViewById<RecyclerView>(R.id.photo_gride), 0)
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val photo = File(activity.cacheDir, "screen.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The file is handed back as the picker's result. Three bytes are enough because only the
        // picture's presence matters to this test.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // Empty text is accepted here because a picture is attached, unlike the empty submit in
        // the first test.
        submit(page, "")
        idleUntil { top(activity) is MainFragment }
        assertEquals("提交成功，可在反馈记录查看!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun leavingWithTextAsksFirst() {
        login()
        val activity = launchMain()
        clickTab(activity, "我的")
        val page = openFeedback(activity)
        page.requireView().findViewById<EditText>(R.id.content).setText("写了一半")
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        // Continue keeps the page, so the same fragment is still on top.
        dialog.findViewById<View>(R.id.Continue)!!.performClick()
        assertEquals(page, top(activity))

        activity.onBackPressed()
        // The second back press asks again, and choosing back leaves the page for MainFragment.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.back)!!.performClick()
        idleUntil { top(activity) is MainFragment }
    }
}
