/*
 * Opens outside apps for QQ groups, QQ chat, links and invitation sharing, and starts third-party
 * authorization through ShareSDK. Every launch goes through start, which adds
 * FLAG_ACTIVITY_NEW_TASK so that an application context can start the activity. When no activity
 * can handle the intent, start shows a toast and returns false. The QQ number, the QQ group key
 * and the invitation URL come from AdCampApiClientDataManager.
 */
package com.lorsalin.mumu.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.miroto.mumulibrary.extentions.toast
import com.miroto.mumulibrary.manager.ActivityStackManager

object CommonUtils {

    /** 通过 QQ 加入 key 对应的 QQ 群；未安装 QQ 时提示 */
    fun joinQQGroup(context: Context, key: String?): Boolean {
        // With a null or empty key nothing is launched, no toast is shown and false is returned.
        if (key.isNullOrEmpty()) return false
        val uri = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key"
        return start(context, Intent(Intent.ACTION_VIEW, Uri.parse(uri)), "未安装手机QQ或版本不支持")
    }

    /** 第三方平台授权，结果回调给 listener */
    fun authorize(platformName: String, listener: PlatformActionListener) {
        val platform = ShareSDK.getPlatform(platformName)
        platform.setPlatformActionListener(listener)
        platform.authorize()
    }

    /** 通过 QQ 联系客服（全局配置中的客服 QQ） */
    fun openCustomerService() {
        val qq = AdCampApiClientDataManager.globalInitSetting.entryControlItemSetting.qq
        start(ActivityStackManager.getApplicationContext(), Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=$qq")), "未安装手机QQ或版本不支持")
    }

    /** 加入交流群（全局配置中的 QQ 群） */
    fun openCommunication() {
        joinQQGroup(ActivityStackManager.getApplicationContext(), AdCampApiClientDataManager.globalInitSetting.jfqQQGroup)
    }

    /** 用系统浏览器打开链接 */
    fun openLink(context: Context, url: String) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)), "无法打开链接")
    }

    /**
     * 分享邀请链接（type 1：微信好友），分享后上报分享任务
     */
    fun shareInvitationLink(type: Int) {
        AdCampApiClientDataManager.getInvitationBaseInfo { info ->
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, info.InvitationUrl)
            // For any type other than 1 the package stays unset, so the system picks the app that
            // receives the text.
            if (type == 1) intent.setPackage("com.tencent.mm")
            // The share task is reported only when an activity was found. A true result from start
            // does not show that the user actually finished sharing.
            if (start(ActivityStackManager.getApplicationContext(), intent, "未安装微信")) {
                AdCampApiClientDataManager.shareInvitationUrl(true) {}
            }
        }
    }

    private fun start(context: Context, intent: Intent, failTip: String): Boolean {
        return try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            toast(failTip)
            false
        }
    }
}
