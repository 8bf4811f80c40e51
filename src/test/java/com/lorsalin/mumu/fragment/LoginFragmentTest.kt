/*
 * Checks the login page reached by a logged-out tap on Mine's message button. WeChat login is
 * refused until the agreement box is ticked, and then it signs the user in. The two agreement
 * links open web pages whose title comes from the fragment's arguments, and back leaves the page.
 * No login() call comes before openLogin, so each test starts logged out, and the sign-in state is
 * read from AdCampApiClientDataManager.isLogin.
 */
package com.lorsalin.mumu.fragment

import android.view.View
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.summercome.goldpig.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest : ScreenTestSupport() {

    /** A logged-out tap on Mine's message button opens the login page. */
    private fun openLogin(): Pair<com.lorsalin.mumu.MainActivity, LoginFragment> {
        val activity = launchMain()
        clickTab(activity, "我的")
        tabPage<MineFragment>(activity).requireView().findViewById<View>(R.id.iv_msg).performClick()
        return activity to awaitTop<LoginFragment>(activity)
    }

    @Test
    fun weChatLoginNeedsTheAgreementThenSignsIn() {
        val (activity, login) = openLogin()
        val view = login.requireView()
        view.findViewById<View>(R.id.login_wechat).performClick()
        assertEquals("勾选下方已阅读并同意，才可以登录", ShadowToast.getTextOfLatestToast())
        // The refusal leaves the user logged out.
        assertFalse(AdCampApiClientDataManager.isLogin())

        view.findViewById<View>(R.id.iv_btn_agree).performClick()
        Thread.sleep(500) // 同一按钮 500 毫秒内的第二次点击被防连点忽略
        view.findViewById<View>(R.id.login_wechat).performClick()
        // A successful login returns to MainFragment, which is awaited before the toast and the
        // login state are read.
        idleUntil { top(activity) is MainFragment }
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast())
        assertTrue(AdCampApiClientDataManager.isLogin())
    }

    @Test
    fun agreementLinksOpenPagesAndBackLeaves() {
        val (activity, login) = openLogin()
        login.requireView().findViewById<View>(R.id.tv_user_agreement).performClick()
        assertEquals("用户协议", awaitTop<TbsWebViewFragment>(activity).requireArguments().getString("title"))
        // Popping returns to LoginFragment, which is awaited again before the next link is clicked
        // so that its view is attached.
        awaitTop<TbsWebViewFragment>(activity).pop()
        awaitTop<LoginFragment>(activity).requireView().findViewById<View>(R.id.tv_user_privacy_agreement).performClick()
        assertEquals("隐私协议", awaitTop<TbsWebViewFragment>(activity).requireArguments().getString("title"))
        awaitTop<TbsWebViewFragment>(activity).pop()

        awaitTop<LoginFragment>(activity).requireView().findViewById<View>(R.id.iv_btn_back).performClick()
        idleUntil { top(activity) is MainFragment }
    }
}
