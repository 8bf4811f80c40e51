/*
 * Runs the app's launch screen. It asks once for privacy consent, then sets up the app shell and
 * third-party SDKs, and either opens MainActivity directly or shows a weighted splash ad first.
 * Control runs from onCreate through showPrivacyDialog to init and proceedAfterPrivacy. The
 * presenter's launch result comes back through onChanged, where 200 leads to showSplashAd and any
 * other Int opens MainActivity. The splash-ad listener sets volatile flags, and the five-second
 * skip countdown reads them to decide whether to reveal the skip button.
 */
package com.lorsalin.mumu.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ifmvo.togetherad.core.helper.AdHelperSplash
import com.ifmvo.togetherad.core.listener.SplashListener
import com.lorsalin.mumu.MainActivity
import com.lorsalin.mumu.controller.AdManager
import com.lorsalin.mumu.controller.AppSettings
import com.lorsalin.mumu.data.ad.AdProviderType
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.data.manager.NewsApiDataManager
import com.lorsalin.mumu.presenter.LauncherPresenter
import com.mob.MobSDK
import com.summercome.goldpig.R
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.miroto.mumulibrary.base.BaseFragmentActivity
import com.miroto.mumulibrary.boot.Boot
import com.miroto.mumulibrary.extentions.PreferenceDelegate
import com.miroto.mumulibrary.extentions.dpToPx
import com.miroto.mumulibrary.extentions.log
import com.miroto.mumulibrary.extentions.onClick
import com.miroto.mumulibrary.extentions.postDelayed
import com.miroto.mumulibrary.logger.DefaultPrinter
import com.miroto.mumulibrary.manager.ActivityStackManager
import com.miroto.mumulibrary.tool.floatwindow.FloatWindow
import app.util.DeviceIds
import kotlinx.android.synthetic.main.activity_launcher.*
import me.yokeyword.fragmentation.Fragmentation
import text.ATransformationMethod
import toast.CompatToast

/**
 * Implements Observer<Any> so it can be passed to the presenter, and launch results arrive in
 * onChanged.
 */
class LauncherActivity : BaseFragmentActivity(), Observer<Any> {

    private lateinit var presenter: LauncherPresenter

    /**
     * These three flags are written by the splash-ad callbacks and read inside the delayed block
     * of startSkipCountdown. Volatile makes each write visible to that later check whichever
     * thread it runs on.
     */
    @Volatile
    var adExposed = false
    @Volatile
    private var adClicked = false
    @Volatile
    private var adDismissed = false

    /**
     * 同意隐私政策的时间，0表示尚未同意
     */
    private var clickPrivacy by PreferenceDelegate({ "click_launch_privacy" }, Long::class.javaObjectType, 0L)

    /**
     * Serializes nulls and pretty-prints without HTML escaping. It is built on first use by the
     * toJson and fromJson hooks handed to Boot in init.
     */
    private val gson by lazy { Gson().newBuilder().serializeNulls().setLenient().enableComplexMapKeySerialization().disableHtmlEscaping().setPrettyPrinting().create() }

    /**
     * Fragmentation is installed only in beta builds, with the bubble stack view and debug mode
     * on. Its exception handler is empty, so errors it reports are dropped.
     */
    private fun initFragmentation(beta: Boolean, application: Application) {
        if (beta) {
            Fragmentation.builder().stackViewMode(Fragmentation.BUBBLE).debug(true).handleException { }.install()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)
        // The presenter is created and observed before the consent dialog, but startLaunch is only
        // called after consent, so no result reaches onChanged before that.
        presenter = LauncherPresenter(this)
        presenter.observeReturnCode(this)
        // init and proceedAfterPrivacy run only on the agree path, so device-ID and SDK setup
        // never happen before consent is given. Declining closes the launcher.
        showPrivacyDialog { agree ->
            if (agree) {
                init()
                proceedAfterPrivacy()
            } else {
                finish()
            }
        }
    }

    /**
     * Passing 0, 0 removes the exit animation each time the launcher closes, including on the way
     * to MainActivity.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    private fun proceedAfterPrivacy() {
        // On a rooted or emulated device the splash flow is skipped and MainActivity opens at once.
        if (AppSettings.isNotRootOrEmulator()) {
            // The countdown and the presenter's launch start together, so the five seconds are
            // measured from this point, not from when the ad appears.
            startSkipCountdown()
            presenter.startLaunch()
        } else {
            launchMainActivity()
        }
    }

    /**
     * Finishing after starting MainActivity removes the launcher from the back stack, so Back from
     * MainActivity does not return here.
     */
    private fun launchMainActivity() {
        startActivity(Intent(this@LauncherActivity, MainActivity::class.java))
        finish()
    }

    private fun showSplashAd() {
        // AdHelperSplash.show runs inside the callback, after the ad providers have been set up.
        // The ad is drawn into ad_display_frame using the weights in adWeightMap.
        AdManager.initAdProviders(this) {
            AdHelperSplash.show(
                this@LauncherActivity,
                "ad_splash",
                adWeightMap,
                ad_display_frame,
                object : SplashListener {
                    override fun onAdClicked(providerType: String) {
                        "开屏广告被点击了，$providerType".log()
                        adClicked = true
                    }

                    // Both a finished ad and a failure of all providers lead to MainActivity. A
                    // single provider's failure, handled below, only logs.
                    override fun onAdDismissed(providerType: String) {
                        "开屏广告点了跳过或者倒计时结束， $providerType".log()
                        adDismissed = true
                        launchMainActivity()
                    }

                    override fun onAdExposure(providerType: String) {
                        "开屏广告曝光了，$providerType".log()
                        adExposed = true
                    }

                    override fun onAdFailedAll(msg: String?) {
                        "全部请求失败了".log()
                        launchMainActivity()
                    }

                    override fun onAdFailed(
                        providerType: String,
                        msg: String?
                    ) {
                        "开屏广告单个提供商请求失败了，$msg, $providerType".log()
                    }

                    override fun onAdLoaded(providerType: String) {
                        "开屏广告请求好了，$providerType".log()
                    }

                    override fun onAdStartRequest(providerType: String) {
                        "开屏广告开始请求，$providerType".log()
                    }

                }
            )
        }
    }

    /**
     * 获取广告展示权重
     */
    private val adWeightMap by lazy {
        // Computed once on first access and then cached, so a later change to the remote setting
        // does not affect this activity.
        val rule = AdCampApiClientDataManager.globalInitSetting.entryControlItemSetting.togetherAdWeight

        val gdt = AdProviderType.GDT
        val csj = AdProviderType.CSJ
        val ks = AdProviderType.KS
        val baidu = AdProviderType.BAIDU

        // Default weights when no valid rule is present: gdt 2, csj 2, ks 2, baidu 1.
        var map = linkedMapOf(gdt.type to 2, csj.type to 2, ks.type to 2, baidu.type to 1)

        if (!rule.isNullOrBlank()) {
            val array = rule.split(':')

            // The rule must have exactly four colon-separated fields, in csj:gdt:ks order. For
            // example, "3:5:1:9" gives csj 3, gdt 5, ks 1 and baidu 0, because the fourth field is
            // not read. "3:5:1" has the wrong count and keeps the defaults.
            if (array.size == 4) {
                try {
                    val csjW = array[0].toInt()
                    val gdtW = array[1].toInt()
                    val ksW = array[2].toInt()
                    map = linkedMapOf(csj.type to csjW, gdt.type to gdtW, ks.type to ksW, baidu.type to 0)

                } catch (e: Exception) {
                    e.log()
                }
            }
        }
        map
    }

    private fun initSdks(beta: Boolean, application: Application) {
        /**
         * 初始化统计分析SDK
         */
        UMConfigure.init(application, getString(R.string.umeng_appkey), DeviceIds.getDeviceId(application).toString(), UMConfigure.DEVICE_TYPE_PHONE, null)
        //打开统计SDK调试模式
        UMConfigure.setLogEnabled(beta)
        //友盟统计页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO)
        /**
         * 初始化悬浮窗
         */
        FloatWindow.init(application)
        /**
         * 初始化MobSDK
         */
        MobSDK.submitPolicyGrantResult(true, null)
        MobSDK.init(application)
        /**
         * 初始化广告数据管理
         */
        AdCampApiClientDataManager.init()

        /**
         * 初始化互联网资讯API
         */
        NewsApiDataManager.init()


    }

    /**
     * 隐私政策同意弹框
     */
    private fun showPrivacyDialog(agree: (Boolean) -> Unit) {
        // A stored nonzero timestamp means consent was given earlier, so the dialog is skipped and
        // the callback fires at once.
        if (clickPrivacy != 0L) {
            agree(true)
            return
        }
        // If building or showing the dialog throws, the error is only logged and agree is never
        // called, so neither init nor finish runs.
        try {
            val dialog = AlertDialog.Builder(this, R.style.transparent_dialog).create()
            val root = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_agreement, null);
            root.findViewById<TextView>(R.id.tv_agreement_content)?.let { tvAgreementContent ->

                tvAgreementContent.setText(Html.fromHtml(
                    """
                                    请充分阅读并理解:<br/>
                                    <a href='user_agreement'>《用户协议》</a>和<a href='privacy_agreement'>《隐私政策》</a>，点击“同意”按钮代表你已同意前述协议，以及以下约定。<br/>
                                    1、在您仅浏览时，为了您浏览视频以及缓存相关文件，我们会申请存储权限，同时，为了安全风控所需，我们会申请系统权限收集设备信息、日志信息。<br/>
                                    2、为了更好的向您展示您喜爱的内容，我们可能会申请位置权限。<br/>
                                    3、为了更好地向您提供注册认证；信息发布；交流互动等相关服务，我们根据您使用服务的具体功能之需要，在应用启动、运行时收集您的微信头像等必要的个人信息。您有权拒绝提供这些信息，但这将导致您无法使用相关特定功能。<br/>
                                    4、我们尊重您的选择权,您可以访问、更正、删除您的个人信息并管理您的授权，我们也为您提供注销、投诉渠道。<br/>
                                """.trimIndent()
                ))
                // The hrefs user_agreement and privacy_agreement in the HTML above are tokens, not
                // real addresses. Each is matched here and replaced by a URL from string
                // resources, which is then opened with an ACTION_VIEW intent.
                tvAgreementContent.transformationMethod = ATransformationMethod { url ->
                    if (url == "user_agreement") {
                        var intent = Intent();
                        intent.action = "android.intent.action.VIEW"
                        val contentUrl =
                            Uri.parse(getString(R.string.user_agreement))
                        intent.setData(contentUrl);
                        startActivity(intent)
                    } else if (url == "privacy_agreement") {
                        var intent = Intent();
                        intent.action = "android.intent.action.VIEW"
                        val contentUrl =
                            Uri.parse(getString(R.string.privacy_agreement))
                        intent.setData(contentUrl);
                        startActivity(intent)
                    }
                }
                tvAgreementContent.movementMethod = LinkMovementMethod.getInstance()
            }
            dialog.setCanceledOnTouchOutside(false)

            dialog.setView(root);
            root.findViewById<LinearLayout>(R.id.ll_agree)?.let { llAgree ->
                llAgree.onClick {
                    // Storing the current time makes clickPrivacy nonzero, so later launches take
                    // the early-return path above.
                    clickPrivacy = System.currentTimeMillis()
                    dialog.dismiss()
                    agree(true)
                }
            }

            root.findViewById<LinearLayout>(R.id.ll_disagree)?.let { llDisagree ->
                llDisagree.onClick {
                    dialog.dismiss()
                    agree(false)
                }
            }

            dialog.show()
            // The window is sized after show() so the fixed 240 by 340 dp size is applied to the
            // created dialog window.
            dialog.window?.setLayout(dpToPx(240f), dpToPx(340f))
        } catch (e: Exception) {
            e.log()
        }
    }

    private fun init() {
        DeviceIds.initDeviceId(this@LauncherActivity) {}

        val application = ActivityStackManager.application
        /**
         * 初始化壳
         */
        Boot.of(application).prepare().debug(false).logger { it.addPrinter(DefaultPrinter()) }
            .toast { context, text, duration -> CompatToast.makeText(context, text, duration) }
            .onEvent { context, event -> MobclickAgent.onEvent(context, event) }
            .onError { context, error -> MobclickAgent.reportError(context, error) }
            .toJson {
                // For lists, the runtime class, such as ArrayList, is passed as the type. Any
                // other value goes through Gson's default toJson.
                if (it is List<*>) {
                    val token: TypeToken<*> = TypeToken.get(it.javaClass)
                    gson.toJson(it, token.type)
                } else gson.toJson(it)


            }.fromJson { json, type ->
                gson.fromJson(json, type)
            }
            .initSdk { beta ->
                initSdks(beta, application)
            }.start { beta ->
                initFragmentation(beta, application)
            }
    }

    /**
     * Only Int values act. 200 leads to the splash ad, and any other Int opens MainActivity
     * directly. Values of other types are ignored.
     */
    override fun onChanged(t: Any) {
        try {
            if (t is Int) {
                if (t == 200) proceedAfterLogin() else launchMainActivity()
            }
        } catch (e: Exception) {
            e.log()
        }
    }

    private fun proceedAfterLogin() {
        showSplashAd()
    }

    /**
     * 启动5秒后，若广告未曝光、已结束或已被点击，则展示跳过按钮
     */
    private fun startSkipCountdown() {
        // The check runs once, 5000 ms after the countdown starts. For example, if the ad was
        // exposed at 2 s and not clicked or dismissed, the skip button stays hidden for the rest
        // of this launch.
        postDelayed(5000L) {
            if (!adExposed || adDismissed || adClicked) {
                // The button's click handler and visibility change are applied through
                // runOnUiThread, so they touch the view on the UI thread.
                runOnUiThread {
                    fr_skip?.onClick {
                        launchMainActivity()
                    }
                    fr_skip?.visibility = View.VISIBLE
                }
            }
        }

    }

}
