/*
 * Opens three flows from the Mine tab and checks their outcomes. Editing the profile saves the
 * job, and the editor reopens with it. An invite code binds once to a different user. Signing in
 * for cash pays once per day. mineView switches to Mine and returns its view. confirm taps the
 * latest AlertDialog's positive button and drains the main looper so the button's handler runs
 * before the next check. Server replies are awaited with idleUntil through toasts and
 * AdCampApiClientDataManager.userBaseInfo.
 */
package com.lorsalin.mumu.fragment

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.summercome.goldpig.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Profile editor, bind invite code and sign-in-for-cash, each opened from Mine. */
@RunWith(RobolectricTestRunner::class)
class ProfileAndDialogsTest : ScreenTestSupport() {

    private fun mineView(activity: com.lorsalin.mumu.MainActivity): View {
        clickTab(activity, "我的")
        return tabPage<MineFragment>(activity).requireView()
    }

    private fun confirm(): AlertDialog {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun editsTheProfile() {
        login()
        val activity = launchMain()
        mineView(activity).findViewById<View>(R.id.icon_header).performClick()
        val page = awaitTop<UserInfoModifyFragment>(activity).requireView()
        page.findViewById<EditText>(R.id.et_job).setText("教师")
        page.findViewById<View>(R.id.rb_female).performClick()
        page.findViewById<View>(R.id.btn_save).performClick()
        idleUntil { top(activity) is MainFragment }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // The saved job is read back from userBaseInfo and must be updated there before the editor
        // is reopened below.
        idleUntil { AdCampApiClientDataManager.userBaseInfo?.UserJob == "教师" }

        Thread.sleep(500) // 防连点
        tabPage<MineFragment>(activity).requireView().findViewById<View>(R.id.icon_header).performClick()
        // The reopened editor fills the job field from the saved info.
        assertEquals("教师", awaitTop<UserInfoModifyFragment>(activity).requireView().findViewById<EditText>(R.id.et_job).text.toString())
    }

    @Test
    fun bindsAnInviteCodeOnce() {
        // The code is taken while signed in as the inviter, then the invitee signs in, so the code
        // belongs to a different user.
        login("oid-inviter")
        val code = AdCampApiClientDataManager.userBaseInfo!!.invitationCode!!
        AdCampApiClientDataManager.clearByLogout()
        login("oid-invitee")
        val activity = launchMain()
        val grid = mineView(activity).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcl_common)
        clickRow(grid, 2) // 绑邀请码
        // Confirming with an empty field is refused by a toast.
        confirm()
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast())

        clickRow(grid, 2)
        // The first EditText in the dialog's window is taken as the code field.
        firstOfType<EditText>((ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView)!!.setText(code)
        confirm()
        idleUntil { ShadowToast.getTextOfLatestToast() == "邀请码绑定成功" }

        clickRow(grid, 2)
        firstOfType<EditText>((ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView)!!.setText(code)
        confirm()
        // Binding the same code again fails, since the binding is allowed only once.
        idleUntil { ShadowToast.getTextOfLatestToast() == "邀请码绑定失败" }
    }

    @Test
    fun signsInForCashOncePerDay() {
        login()
        mineView(launchMain()) // 切到我的时检查地区，之后签到领现金入口才显示
        // A fresh MainActivity is launched, so its Mine page is built with the area already known
        // from the first launch.
        val mine = mineView(launchMain())
        val entry = mine.findViewById<View>(R.id.iv_sign_in_get_cash)
        assertEquals(View.VISIBLE, entry.visibility)
        entry.performClick()
        confirm()
        idleUntil { ShadowToast.getTextOfLatestToast() == "签到成功，获得0.10元" }
        // The starting balance of 0.00 plus the 0.10 reward gives 0.10.
        idleUntil { mine.findViewById<com.chaychan.viewlib.NumberRunningTextView>(R.id.tv_money).text.toString() == "0.10" }

        Thread.sleep(500) // 防连点
        entry.performClick()
        confirm()
        // A second sign-in on the same day is refused with its own toast.
        idleUntil { ShadowToast.getTextOfLatestToast() == "今天已经签到过了，明天再来吧~" }
    }
}
