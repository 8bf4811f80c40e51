/*
 * Singleton glue between the app and the Moku SDK. openWithInit and handleTaskClick both go
 * through runAfterLogin, which needs a FragmentActivity on top and a passed login check before it
 * requests permissions, starts the SDK and runs its callback. jumpToMoku instead starts the SDK
 * through startMoku with a different cutInType. apiHelper is created only in openWithInit's
 * callback, so getTaskList works only after that has run.
 */
package com.lorsalin.mumu.integralwallController

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.fendasz.moku.planet.entity.ApiDataCallBack
import com.fendasz.moku.planet.entity.MokuOptions
import com.fendasz.moku.planet.helper.AlipayHelper
import com.fendasz.moku.planet.helper.ApiDataHelper
import com.fendasz.moku.planet.helper.MokuHelper
import com.fendasz.moku.planet.helper.WechatHelper
import com.fendasz.moku.planet.source.bean.ClientSampleTaskData
import com.fendasz.moku.planet.source.bean.ClientSampleTaskDataList
import com.summercome.goldpig.R
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.getString
import com.miroto.mumulibrary.extentions.trackEvent
import com.miroto.mumulibrary.extentions.showToast
import com.miroto.mumulibrary.manager.ActivityStackManager
import app.util.DeviceIds
import login.LoginChecker

object MokuLauncher {
    /**
     * Shared by getTaskList and release; stays null until openWithInit's login-gated callback
     * runs, and release does not reset it.
     */
    private var apiHelper: ApiDataHelper? = null

    fun release() {
        apiHelper?.closeDisposable()
    }

    /**
     * Without a helper, callback is never invoked and only onError gets a message; with one, the
     * request goes straight to the helper.
     */
    fun getTaskList(context: Context, page: Int, pageSize: Int, callback: ApiDataCallBack<ClientSampleTaskDataList>, onError: (String) -> Unit) {
        if (apiHelper != null) {
            apiHelper!!.getTaskList(context, page, pageSize, callback)
        } else {
            onError("蘑菇星球未初始化！")
        }
    }

    fun openWithInit(context: Context, userId: Long) {
        try {
            runAfterLogin(context, userId) {
                apiHelper = ApiDataHelper.getInstance(context)
            }
        } catch (e: Exception) {
            Log.error(e)
            showToast(e.message)
        }
    }

    /**
     * The event is tracked before any check, so it is counted even when no FragmentActivity is on
     * top and nothing opens.
     */
    fun jumpToMoku(userId: Long) {
        try {
            trackEvent("jump_to_moku")
            val activity = ActivityStackManager.getTopActivity()
            if (activity != null && activity is FragmentActivity) {
                LoginChecker.check(activity) {
                    startMoku(userId, activity)
                }
            }
        } catch (e: Exception) {
            Log.error(e)
            showToast(e.message)
        }
    }

    /**
     * If the top activity is missing or not a FragmentActivity, nothing happens and callback never
     * runs; otherwise callback runs only after startSdk, inside the login check.
     */
    private fun runAfterLogin(context: Context, userId: Long, callback: () -> Unit) {
        val activity = ActivityStackManager.getTopActivity()
        if (activity != null && activity is FragmentActivity) {
            LoginChecker.check(activity) {
                // Permissions go to the top activity looked up again here, while the SDK below is
                // started with the passed context.
                MokuHelper.requestPermissions(ActivityStackManager.getTopActivity())
                val oaid = DeviceIds.getOaid()
                val options = MokuOptions().apply {
                    putString("userId", userId.toString())
                    putString("appId", getString(R.string.moku_app_id))
                    putString("appSecret", getString(R.string.moku_app_secret))
                    putString("oaid", oaid)
                    putString("imei", DeviceIds.getDeviceId(context))
                    // cutInType 2 here against 0 in startMoku is the only literal option value
                    // that differs between the two builders.
                    putInteger("cutInType", 2)
                    putString("titleText", "蘑菇星球")
                    putString("titleColor", "#AEC7B1")
                    putString("statusBarColor", "#AEC7B1")
                    putString("tabIndicatorColor", "#AEC7B1")
                    putString("titleBackColor", "#ffffff")
                    putString("titleTextColor", "#ffffff")
                    putString("tabTextColor", "#D2E5CF")
                    putString("tabSelectedTextColor", "#AEC7B1")
                    putString("tabBackgroundColor", "#ffffff")
                    putString("wxAppId", getString(R.string.wechat_appid))
                }
                // 启动 Moku SDK
                MokuHelper.startSdk(context, options)
                callback()
            }
        }
    }

    /**
     * Does no login check itself (jumpToMoku does) and runs no callback, so apiHelper is left as
     * it is.
     */
    private fun startMoku(userId: Long, activity: FragmentActivity) {
        val oaid = DeviceIds.getOaid()

        val options = MokuOptions().apply {
            putString("userId", userId.toString())
            putString("appId", getString(R.string.moku_app_id))
            putString("appSecret", getString(R.string.moku_app_secret))
            putString("oaid", oaid)
            putString("imei", DeviceIds.getDeviceId(activity))
            putInteger("cutInType", 0)
            putString("titleText", "蘑菇星球")
            putString("titleColor", "#AEC7B1")
            putString("statusBarColor", "#AEC7B1")
            putString("tabIndicatorColor", "#AEC7B1")
            putString("titleBackColor", "#ffffff")
            putString("titleTextColor", "#ffffff")
            putString("tabTextColor", "#D2E5CF")
            putString("tabSelectedTextColor", "#AEC7B1")
            putString("tabBackgroundColor", "#ffffff")
            putString("wxAppId", getString(R.string.wechat_appid))
        }

        // 请求权限
        MokuHelper.requestPermissions(ActivityStackManager.getTopActivity())

        // 启动 Moku SDK
        MokuHelper.startSdk(activity, options)
    }


    /**
     * Each click restarts the SDK through runAfterLogin before acting. Checks run in order: a CPL
     * task wins even if easy is set. easyTaskType 1 opens a WeChat mini program and 2 goes through
     * AlipayHelper, both using data.url. Any other easyTaskType does nothing, and all remaining
     * tasks open the generic detail screen.
     */
    fun handleTaskClick(userId: Long, context: Context, data: ClientSampleTaskData) {
        try {
            runAfterLogin(context, userId) {
                when {
                    data.cpl -> {
                        val taskDataId = data.taskDataId.toInt()
                        MokuHelper.startMokuCPLDetailActivity(context, taskDataId, null)
                    }

                    data.easy -> {
                        when (data.easyTaskType) {
                            1 -> {
                                WechatHelper.getInstance().toMiniProgram(getString(R.string.wechat_appid), data.url, context)
                            }

                            2 -> {
                                AlipayHelper.getInstance().atformapiartapp(context, data.url)
                            }
                        }
                    }

                    else -> {
                        MokuHelper.startMokuDetailActivity(context, data.taskType.toInt(), data.taskDataId.toInt())
                    }
                }
            }
        } catch (e: Exception) {
            Log.error(e)
            showToast(e.message)
        }
    }


}
