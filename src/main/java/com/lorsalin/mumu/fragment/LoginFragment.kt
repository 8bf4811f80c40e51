/*
 * Runs a login screen where the user must tick an agreement toggle before the WeChat button starts
 * a ShareSDK authorization. The authorization callback sends the platform's user ID and token to
 * AdCampApiClientDataManager to get the user record. On success the fragment posts refresh events
 * and an optional page switch over LiveEventBus, then pops itself or finishes the activity. On
 * failure it clears login data, reloads global settings and may post a fallback page. Two
 * persisted preferences, the agreement timestamp and a welcome-packet flag, carry state across
 * launches, and the companion factories set the arguments that initView reads.
 */
package com.lorsalin.mumu.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.summercome.goldpig.R
import com.lorsalin.mumu.data.enums.LoginCallerType
import com.lorsalin.mumu.data.enums.StaticPageKey
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.bus.LiveEventBus
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.PreferenceDelegate
import com.miroto.mumulibrary.extentions.doOnCallbackIgnoreError
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.onViewClick
import com.miroto.mumulibrary.extentions.runOnMainThread
import com.miroto.mumulibrary.extentions.toast
import com.miroto.mumulibrary.widget.LoadDialogView

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_login2.*

class LoginFragment : BaseFragment() {

    // In-memory agreement state, restored from clickPrivacy in initView and flipped by either
    // agreement view.
    private var agreed = false
    private val loadDialog = LoadDialogView()

    // Persisted flag set to true only after a successful login opened with the WelcomePacket
    // caller type; nothing in this fragment reads it back.
    private var loginCallerWelcomeRedPackageOn: Boolean by PreferenceDelegate(
            { "login_caller_welcome_red_packet_on" },
            Boolean::class.javaObjectType,
            false
        )

    // Precondition: the agreement must be ticked, otherwise only a toast is shown. Each listener
    // callback below dismisses the load dialog shown here, though some do so only after a
    // follow-up request ends.
    private fun loginWithWeChat() {
        if (!agreed) {
            toast("勾选下方已阅读并同意，才可以登录")
            return
        }
        // Storing the current time makes clickPrivacy nonzero, so later views start in the agreed
        // state.
        clickPrivacy = System.currentTimeMillis()

        val ctx = requireActivity()
        loadDialog.show(ctx)

        var platForm = ShareSDK.getPlatform(Wechat.NAME)
        platForm.setPlatformActionListener(object : PlatformActionListener {
            override fun onCancel(platform: Platform?, action: Int) {
                loadDialog.dismiss()
            }

            @SuppressLint("CheckResult")
            override fun onComplete(platform: Platform?, action: Int, map: HashMap<String, Any>?) {
                // The request chain is built inside runOnMainThread, so its lifecycle binding and
                // the UI work in its callbacks start from the main thread.
                runOnMainThread {
                    // Uses the user ID and token kept in the platform's db after authorization.
                    AdCampApiClientDataManager.getUserBaseInfoByWeChatLogin(
                            platform!!.db["userID"],
                            platform.db.token
                        )
                        .timeout(10, TimeUnit.SECONDS)
                        .iOToMain()
                        .bindToLifecycle(this@LoginFragment)
                        .subscribe({
                            // true means the login was accepted. false clears local login data and
                            // refetches global settings, and the dialog stays up until that
                            // refetch ends and the failure is shown.
                            if (it) {
                                loadDialog.dismiss()
                                onLoginSuccess()
                            } else {
                                AdCampApiClientDataManager.clearByLogout()
                                AdCampApiClientDataManager.getAppGlobalSetting().doOnCallbackIgnoreError {
                                    loadDialog.dismiss()
                                    showLoginFailed()
                                }
                            }
                        }, {
                            // A request error, or no result within 10 seconds, lands here and is
                            // handled like a rejected login.
                            Log.e(it)
                            loadDialog.dismiss()
                            showLoginFailed()
                        })
                }
            }

            // An authorization error clears login data and refreshes settings. Unlike a rejected
            // login, it shows no failure toast and leaves the fragment open.
            override fun onError(platform: Platform?, action: Int, t: Throwable?) {
                AdCampApiClientDataManager.clearByLogout()
                AdCampApiClientDataManager.getAppGlobalSetting().doOnCallbackIgnoreError {
                    loadDialog.dismiss()
                }
            }

        })
        // Starts the WeChat authorization; its outcome arrives only through the listener set
        // above.
        platForm.authorize()
    }

    // The caller-type handling and the event posts all run before the fragment is removed.
    private fun onLoginSuccess() {
        toast("登录成功！")
        handleLoginCallerType()
        // A missing or empty page name posts nothing on change_radio.
        if (!successToGoPage.isNullOrEmpty()) {
            successToGoPage?.let { LiveEventBus.get().with("change_radio", String::class.java).post(it) }
        }
        LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType).post(true)
        LiveEventBus.get().with("refresh_login", Boolean::class.javaObjectType).post(true)
        // As the root of LoginActivity (the login gate's page) there is nothing to pop: leave the activity.
        if (parentFragmentManager.backStackEntryCount == 0) requireActivity().finish() else pop()

    }

    // Only WelcomePacket has an effect; a missing argument or any other caller type does nothing.
    private fun handleLoginCallerType() {
        when(arguments?.getSerializable("login_caller_type")) {
            LoginCallerType.WelcomePacket -> {
                loginCallerWelcomeRedPackageOn = true
                toast("新人红包发送中，请稍等片刻~")
            }
        }
    }

    private fun toggleAgree() {
        agreed = !agreed
        updateAgreeImage()
    }

    // Unlike onLoginSuccess, this always calls pop, without checking the back stack.
    private fun showLoginFailed() {
        toast("登录失败！请稍后再试！")
        if (!failToGoPage.isNullOrEmpty()) {
            failToGoPage?.let { LiveEventBus.get().with("change_radio", String::class.java).post(it) }
        }
        pop()
    }

    private fun restoreAgreeState() {
        // Any nonzero stored timestamp counts as agreed; the default 0L means not yet agreed.
        agreed = clickPrivacy != 0L
    }

    private fun bindClicks() {
        // wechatLoginEnabled is a val fixed to true, so only the WeChat button is shown and wired
        // here.
        if (wechatLoginEnabled)  {
            login_wechat.visibility = View.VISIBLE
            login_qq.visibility = View.GONE
            onViewClick(login_wechat, {
                loginWithWeChat()
            })
        } else {
            login_wechat.visibility = View.GONE
            login_qq.visibility = View.VISIBLE
            onViewClick(login_qq, {
                onQqLogin()
            })
        }


        onViewClick(tv_the_agree, {
           toggleAgree()
        })

        onViewClick(iv_btn_agree, {
            toggleAgree()
        })

        onViewClick(tv_user_agreement, {
            // When the app-name resource equals one fixed name, the agreement opens as an external
            // web page through ACTION_VIEW; otherwise a static page supplied by
            // AdCampApiClientDataManager opens inside the app.
            if (getString(R.string.app_name) == "小熊看看") {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val content_url = Uri.parse("http://pages.example/ArticleDetail/91")
                intent.data = content_url
                startActivity(intent)
            } else {
                openStaticPage(StaticPageKey.UserAgreement)
            }
        })

        // Same name check as the user agreement above, applied to the privacy agreement.
        onViewClick(tv_user_privacy_agreement, {
            if (getString(R.string.app_name) == "小熊看看") {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val content_url = Uri.parse("http://pages.example/ArticleDetail/90")
                intent.data = content_url
                startActivity(intent)
            } else {
                openStaticPage(StaticPageKey.PrivacyAgreement)
            }
        })

        // This button calls pop directly, so unlike onBackPressedSupport it never posts the
        // failure page.
        onViewClick(iv_btn_back, {
            pop()
        })

    }

    private fun openStaticPage(staticPageKey: StaticPageKey) {
        // If no static page is found for this key, the tap does nothing.
        val aboutUS = AdCampApiClientDataManager.getStaticPage(staticPageKey.value)
        if (aboutUS != null) {
            startAnotherTopFragment(
                TbsWebViewFragment.newInstance(aboutUS.pageName,  aboutUS.dataUrl)
            )
        }
    }

    private fun onQqLogin() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login2
    }

    private var successToGoPage: String? = null
    private var failToGoPage: String? = null

    // Holds the time of the last agreed login attempt, 0L until one happens; restoreAgreeState
    // reads it.
    private var clickPrivacy by PreferenceDelegate(
            { "click_privacy" },
            Long::class.javaObjectType,
            0L
        )

    private val wechatLoginEnabled = true

    @SuppressLint("SetTextI18n")
    override fun initView(view: View) {
        // Read before bindClicks; both values stay null for instances made by newInstance or
        // newInstanceWithCallerType.
        successToGoPage = arguments?.getString("successToGoPage")
        failToGoPage = arguments?.getString("failToGoPage")
        bindClicks()
        tv_login_slogan.text = "欢迎来到${getString(R.string.app_name)}"
        // Restoring the state before updateAgreeImage makes the checkbox image match the stored
        // agreement.
        restoreAgreeState()
        updateAgreeImage()
    }

    override fun onBackPressedSupport(): Boolean {
        // Going back counts as a failure for navigation, so the failure page is posted before the
        // default back handling runs.
        if (!failToGoPage.isNullOrEmpty()) {
            failToGoPage?.let { LiveEventBus.get().with("change_radio", String::class.java).post(it) }
        }
        return super.onBackPressedSupport()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Must run after agreed changes, as toggleAgree and initView do, or the image shows a stale
    // state.
    private fun updateAgreeImage() {
        if (agreed) {
            iv_btn_agree.setImageResource(R.mipmap.btn_agree_checked)
        } else {
            iv_btn_agree.setImageResource(R.mipmap.btn_agree_uncheck)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Empty arguments, so there are no redirect pages and no caller type.
         */
        fun newInstance(): LoginFragment {
            val bundle = Bundle()
            val ret = LoginFragment()
            ret.arguments = bundle
            return ret
        }

        /**
         * The caller type is read back in handleLoginCallerType after a successful login.
         */
        fun newInstanceWithCallerType(loginCallerType: LoginCallerType): LoginFragment {
            val bundle = Bundle()
            bundle.putSerializable("login_caller_type", loginCallerType)
            val ret = LoginFragment()
            ret.arguments = bundle
            return ret
        }

        /**
         * These page names are posted on change_radio: the success page after login, the failure
         * page on a failed login or on back.
         */
        fun newInstanceWithPages(successToGoPage: String, failToGoPage: String): LoginFragment {
            val bundle = Bundle()
            bundle.putString("successToGoPage", successToGoPage)
            bundle.putString("failToGoPage", failToGoPage)
            val ret = LoginFragment()
            ret.arguments = bundle
            return ret
        }
    }
}
