/*
 * Walks the start-up path the way a user would and prints the visible texts instead of asserting
 * anything. After the privacy consent it waits for the launcher's next activity and builds
 * MainActivity from that intent. It then clicks each bottom tab while signed out, logs in from the
 * profile tab and clicks every tab again. Between steps it drains the main looper for fixed times,
 * because server answers arrive on other threads, and it dismisses open dialogs so they do not
 * cover the next click. TestServers is stopped in finally, even when a step throws.
 */
package com.lorsalin.mumu

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lorsalin.mumu.activity.LauncherActivity
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.summercome.goldpig.R
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import stubs.TestServers

/**
 * The app's start (not a test): starts the replacement servers, launches LauncherActivity, agrees to
 * the privacy dialog, follows the launch to the main screen and prints what each screen shows.
 * Run: mvn -o test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        ShadowBuild.setTags("release-keys") // a plain device, so the launch requests and the splash run
        TestServers.start()
        try {
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            val privacy = ShadowDialog.getLatestDialog()
            print("启动页 · 隐私政策", privacy.window!!.decorView)
            privacy.findViewById<View>(R.id.ll_agree).performClick()

            var next: Intent? = null
            // nextStartedActivity removes the intent it returns, so it is kept in next inside the
            // condition.
            idleUntil(10000) { shadowOf(launcher).nextStartedActivity?.also { next = it } != null }
            println("启动页 → ${next?.component?.shortClassName}")
            // Built from the launcher's intent, so MainActivity receives whatever extras the
            // launcher passed.
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            // A condition that never holds turns idleUntil into a fixed 3-second drain of the main
            // looper.
            idleUntil(3000) { false }
            closeDialogs()

            val bar = main.findViewById<PageNavigationView>(R.id.bottom_tab)
            // Each child of the navigation view is one tab, clicked in turn from left to right.
            for (i in 0 until bar.childCount) {
                bar.getChildAt(i).performClick()
                idleUntil(2000) { false }
                closeDialogs()
                println("== 底部标签 ${i + 1}/${bar.childCount}: ${shownTexts(bar.getChildAt(i)).joinToString()}")
                print("页面", topFragmentView(main) ?: main.findViewById(R.id.f_container))
            }

            // 在「我的」点头像登录：勾选协议，微信登录（登录替身授权后向替换服务器登录）
            topFragmentView(main)!!.findViewById<View>(R.id.icon_header).performClick()
            idleUntil(1000) { false }
            print("登录页", topFragmentView(main) ?: main.window.decorView)
            main.findViewById<View>(R.id.iv_btn_agree).performClick()
            main.findViewById<View>(R.id.login_wechat).performClick()
            // Signed out, the bar has at most five tabs, so more than five shows the signed-in
            // menu has been applied.
            idleUntil(6000) { AdCampApiClientDataManager.isLogin() && bar.childCount > 5 }
            closeDialogs()
            println("== 登录后：${AdCampApiClientDataManager.userBaseInfo?.nickName}，底部标签 " +
                (0 until bar.childCount).joinToString { shownTexts(bar.getChildAt(it)).joinToString() })
            for (i in 0 until bar.childCount) {
                bar.getChildAt(i).performClick()
                idleUntil(2000) { false }
                closeDialogs()
                print("底部标签 ${i + 1}/${bar.childCount}: ${shownTexts(bar.getChildAt(i)).joinToString()}", topFragmentView(main) ?: main.findViewById(R.id.f_container))
            }
        } finally {
            TestServers.stop()
        }
    }

    private fun print(title: String, view: View) {
        println("== $title\n  " + shownTexts(view).joinToString("\n  "))
    }

    /** Prints and closes the dialogs that are open (start-up prompts). */
    private fun closeDialogs() {
        // getShownDialogs also lists dialogs that were already dismissed, so only those still
        // showing are printed and closed.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { d: Dialog ->
            print("对话框", d.window!!.decorView)
            d.dismiss()
        }
    }

    /** The view of the fragment opened on top of the tabs (e.g. the login page), if any. */
    private fun topFragmentView(activity: FragmentActivity): View? {
        // isShown also requires every ancestor to be visible, so a fragment inside a hidden
        // container is skipped.
        fun visible(f: Fragment) = f.isAdded && !f.isHidden && f.view?.isShown == true
        // The last visible top-level fragment is the one added most recently, and a visible child
        // fragment of it, such as a tab page, is preferred when there is one.
        val main = activity.supportFragmentManager.fragments.lastOrNull { visible(it) } ?: return null
        val tab = main.childFragmentManager.fragments.lastOrNull { visible(it) } ?: return main.view
        return tab.view
    }
}
