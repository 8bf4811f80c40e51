/*
 * Tests the Mine tab for a signed-in user: the name, invite code and balance it shows, the reset
 * on a logout event, copying the invite code, and where each grid and more-list row leads.
 * openMine signs in, switches to Mine and waits until the name field shows userBaseInfo's
 * nickname, so every test starts with the user info already loaded. Row positions follow the
 * lists' order. In the grid, 0 opens balance records, 1 withdraw records, 2 a dialog and 3 privacy
 * settings. In the more list, 0 and 2 open web pages and 3 opens feedback.
 */
package com.lorsalin.mumu.fragment

import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chaychan.viewlib.NumberRunningTextView
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.fragment.balance.BalanceRecordFragment
import com.lorsalin.mumu.fragment.feedback.FeedbackFragment
import com.lorsalin.mumu.fragment.withdraw.WithdrawRecordFragment
import com.miroto.mumulibrary.bus.LiveEventBus
import com.summercome.goldpig.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest : ScreenTestSupport() {

    private fun openMine(): Pair<com.lorsalin.mumu.MainActivity, MineFragment> {
        login()
        val activity = launchMain()
        clickTab(activity, "我的")
        val mine = tabPage<MineFragment>(activity)
        val name = AdCampApiClientDataManager.userBaseInfo!!.nickName
        // The name is filled in from a server answer after the tab is shown, hence the wait.
        idleUntil { mine.requireView().findViewById<TextView>(R.id.tv_name).text == name }
        return activity to mine
    }

    @Test
    fun showsUserInfoAndBalancesThenResetsOnLogout() {
        val (_, mine) = openMine()
        val view = mine.requireView()
        // The field shows the label, then the code, then a trailing space, so the expected text is
        // built the same way.
        assertEquals("邀请码:" + AdCampApiClientDataManager.userBaseInfo!!.invitationCode + " ",
            view.findViewById<TextView>(R.id.tv_invite_code).text.toString())
        // The balance text is given up to 3000 ms to settle. This new user's balance is expected
        // to read 0.00.
        idleUntil(3000) { view.findViewById<NumberRunningTextView>(R.id.tv_money).text.toString() == "0.00" }

        // The bus delivers on the posting (main) thread, so the reset is read before any later user-info answer.
        LiveEventBus.get().with("logout", Boolean::class.javaObjectType).post(true)
        assertEquals("点击登录", view.findViewById<TextView>(R.id.tv_name).text.toString())
        // After the reset the invite code field is empty, with no label left either.
        assertEquals("", view.findViewById<TextView>(R.id.tv_invite_code).text.toString())
    }

    @Test
    fun copiesInviteCode() {
        val (_, mine) = openMine()
        // The clip is read back from the system clipboard and must equal the bare code, without
        // the label.
        mine.requireView().findViewById<android.view.View>(R.id.iv_copy).performClick()
        val clipboard = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(AdCampApiClientDataManager.userBaseInfo!!.invitationCode,
            clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun gridAndMoreListOpenTheirPages() {
        val (activity, mine) = openMine()
        val grid = mine.requireView().findViewById<RecyclerView>(R.id.rcl_common)
        val more = mine.requireView().findViewById<RecyclerView>(R.id.rcl_more)

        // Each page is popped before the next click so that Mine is on top again.
        clickRow(grid, 0)
        awaitTop<BalanceRecordFragment>(activity).pop()
        clickRow(grid, 1)
        awaitTop<WithdrawRecordFragment>(activity).pop()
        clickRow(grid, 3)
        awaitTop<PrivacySettingFragment>(activity).pop()
        clickRow(more, 2)
        assertEquals("常见问题", awaitTop<TbsWebViewFragment>(activity).requireArguments().getString("title"))
        awaitTop<TbsWebViewFragment>(activity).pop()
        clickRow(more, 3)
        awaitTop<FeedbackFragment>(activity).pop()
        clickRow(more, 0)
        assertEquals("赚钱指南", awaitTop<TbsWebViewFragment>(activity).requireArguments().getString("title"))
        awaitTop<TbsWebViewFragment>(activity).pop()

        // Grid row 2 opens a dialog instead of a page, so it is clicked last and only checked for
        // a dialog.
        clickRow(grid, 2)
        assertNotNull(ShadowDialog.getLatestDialog())
    }
}
