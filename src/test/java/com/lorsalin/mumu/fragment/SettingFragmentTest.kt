/*
 * Tests the settings page opened from Mine's settings icon for a signed-in user. Its rows open the
 * agreement, about and account-cancel web pages, check for updates and log out, and the privacy
 * switch keeps its value across reopening. openSettings returns the activity and the settings
 * list. After each pop, the list is looked up again from the SettingFragment on top instead of
 * reusing the first one.
 */
package com.lorsalin.mumu.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.summercome.goldpig.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest : ScreenTestSupport() {

    private fun openSettings(): Pair<com.lorsalin.mumu.MainActivity, RecyclerView> {
        login()
        val activity = launchMain()
        clickTab(activity, "我的")
        tabPage<MineFragment>(activity).requireView().findViewById<View>(R.id.iv_setting).performClick()
        val setting = awaitTop<SettingFragment>(activity)
        return activity to setting.requireView().findViewById(R.id.mine_setting_items_recycler_view)
    }

    /** Rows, headers included: 通用, 隐私设置, 检查更新, 关于, 用户协议, 隐私政策, 关于我们, 账号, 注销账号, 退出登录. */
    @Test
    fun rowsOpenPagesCheckUpdateAndLogOut() {
        val (activity, list) = openSettings()
        clickRow(list, 4)
        assertEquals("用户协议", awaitTop<TbsWebViewFragment>(activity).requireArguments().getString("title"))
        awaitTop<TbsWebViewFragment>(activity).pop()
        // Rows 6 and 8 are checked in a loop. Each round fetches the list from the settings page
        // on top, after the previous web page has been popped.
        for ((row, title) in listOf(6 to "关于我们", 8 to "注销账号")) {
            clickRow(awaitTop<SettingFragment>(activity).requireView().findViewById(R.id.mine_setting_items_recycler_view), row)
            assertEquals(title, awaitTop<TbsWebViewFragment>(activity).requireArguments().getString("title"))
            awaitTop<TbsWebViewFragment>(activity).pop()
        }

        clickRow(awaitTop<SettingFragment>(activity).requireView().findViewById(R.id.mine_setting_items_recycler_view), 2)
        // The toast comes after a server answer and begins with a fixed text followed by the
        // version name, here 1.0-SNAPSHOT.
        idleUntil { ShadowToast.getTextOfLatestToast()?.startsWith("已是最新版本") == true }
        assertEquals("已是最新版本1.0-SNAPSHOT", ShadowToast.getTextOfLatestToast())

        clickRow(awaitTop<SettingFragment>(activity).requireView().findViewById(R.id.mine_setting_items_recycler_view), 9)
        // Row 9 logs out, after which the app returns to MainFragment.
        idleUntil { top(activity) is MainFragment }
        assertFalse(AdCampApiClientDataManager.isLogin())
        // the logout's switch to the first tab, made under Settings, leaves only that tab's page shown
        assertEquals(listOf("NewsFragment"), activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filter { !it.isHidden }.map { it.javaClass.simpleName })
        // a Mine page opened now shows no previous user
        val again = launchMain()
        clickTab(again, "我的")
        assertEquals("点击登录", tabPage<MineFragment>(again).requireView().findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun privacySwitchIsKept() {
        val (activity, list) = openSettings()
        clickRow(list, 1)
        // A click toggles the switch. The reopened page is expected to be unchecked, so the switch
        // starts out checked.
        awaitTop<PrivacySettingFragment>(activity).requireView().findViewById<SwitchCompat>(R.id.my_switch).performClick()
        awaitTop<PrivacySettingFragment>(activity).pop()
        // The page is reopened from the settings list to read the value that was kept.
        clickRow(awaitTop<SettingFragment>(activity).requireView().findViewById(R.id.mine_setting_items_recycler_view), 1)
        assertFalse(awaitTop<PrivacySettingFragment>(activity).requireView().findViewById<SwitchCompat>(R.id.my_switch).isChecked)
    }
}
