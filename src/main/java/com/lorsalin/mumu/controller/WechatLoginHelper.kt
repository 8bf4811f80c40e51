/*
 * Supplies the current user ID to callers and runs a WeChat authorization through ShareSDK when no
 * ID is stored. fetchUserId returns the stored ID directly or hands off to loginAndFetchUserId.
 * That method shows a shared loading dialog, authorizes, then exchanges the platform credentials
 * for user info on an IO-to-main Rx chain bound to the owner's lifecycle. The callback runs only
 * when the exchange reports success and a non-zero ID is then stored. Other outcomes show a toast,
 * clear login state or both, and close the dialog, in the clearing paths from the global-settings
 * refetch's callback.
 */
package com.lorsalin.mumu.controller

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.util.CommonUtils
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.ToastUtils
import com.miroto.mumulibrary.extentions.doOnCallbackIgnoreError
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.runOnMainThread
import com.miroto.mumulibrary.manager.ActivityStackManager
import com.miroto.mumulibrary.widget.LoadDialogView
import java.util.concurrent.TimeUnit

/**
 * 微信登录助手
 */
object WechatLoginHelper {
    /**
     * One dialog instance is shared by every login attempt.
     */
    private val loadingDialog = LoadDialogView()

    /**
     * 获取用户ID（如果未登录则触发微信登录）
     */
    fun fetchUserId(owner: LifecycleOwner, callback: (Long) -> Unit) {
        val userId = AdCampApiClientDataManager.getUserId()
        // A stored ID of 0 counts as not logged in and starts a login.
        if (userId == 0L) {
            loginAndFetchUserId(owner) { callback(it) }
        } else {
            callback(userId)
        }
    }

    /**
     * 微信登录并获取用户ID
     */
    fun loginAndFetchUserId(owner: LifecycleOwner, callback: (Long) -> Unit) {
        // Throws if no activity is on the stack, before the dialog is shown.
        val context = ActivityStackManager.getTopActivity()!!
        loadingDialog.show(context)

        CommonUtils.authorize(
            Wechat.NAME,
            object : PlatformActionListener {
                @SuppressLint("CheckResult")
                override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                    runOnMainThread {
                        // Exchanges the platform's stored userID and token for user info; the
                        // request errors after 10 seconds and errors are logged and close the dialog.
                        AdCampApiClientDataManager
                            .getUserBaseInfoByWeChatLogin(
                                platform!!.db["userID"],
                                platform.db.token
                            )
                            .timeout(10, TimeUnit.SECONDS)
                            .iOToMain()
                            .bindToLifecycle(owner)
                            .subscribe(
                                {
                                    // On success the dialog closes and the ID is re-read from
                                    // storage, and the callback fires only if that ID is non-zero.
                                    if (it) {
                                        loadingDialog.dismiss()
                                        val userId = AdCampApiClientDataManager.getUserId()
                                        if (userId != 0L) {
                                            callback(userId)
                                        }
                                    } else {
                                        // On a false result the login state is cleared and the
                                        // global settings are fetched again, and the dialog is
                                        // closed from that call's callback.
                                        AdCampApiClientDataManager.clearByLogout()
                                        AdCampApiClientDataManager.getAppGlobalSetting().doOnCallbackIgnoreError {
                                            loadingDialog.dismiss()
                                        }
                                    }
                                },
                                { e ->
                                    Log.error(e)
                                    ToastUtils.show("用户ID获取失败，请重新登录")
                                    loadingDialog.dismiss()
                                }
                            )
                    }
                }

                // An authorization error clears login state in the same way as a false server
                // result, and it also shows the toast.
                override fun onError(platform: Platform?, action: Int, error: Throwable?) {
                    ToastUtils.show("用户ID获取失败，请重新登录")
                    AdCampApiClientDataManager.clearByLogout()
                    AdCampApiClientDataManager.getAppGlobalSetting().doOnCallbackIgnoreError {
                        loadingDialog.dismiss()
                    }
                }

                // Cancelling only closes the dialog and keeps the stored login state.
                override fun onCancel(platform: Platform?, action: Int) {
                    ToastUtils.show("用户ID获取失败，请重新登录")
                    loadingDialog.dismiss()
                }
            }
        )
    }
}
