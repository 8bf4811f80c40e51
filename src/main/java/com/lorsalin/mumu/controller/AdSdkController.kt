/*
 * Initializes the ad SDK once and hands its manager out through a shared field. When adManager is
 * already set, initAdSdk reports success at once. Otherwise it launches a coroutine that calls
 * TTAdSdk.init and then TTAdSdk.start, stores the manager only when start succeeds, and reports
 * the outcome through the callback.
 */
package com.lorsalin.mumu.controller

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.summercome.goldpig.R
import com.miroto.mumulibrary.extentions.Coroutines
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.getString
import com.miroto.mumulibrary.manager.ActivityStackManager

object AdSdkController {
    /**
     * Null until start succeeds; a failed init or start leaves it null, so the next initAdSdk call
     * tries again.
     */
    var adManager: TTAdManager? = null

    fun initAdSdk(callback: (result: Boolean) -> Unit) {
        if (adManager == null) {
            Coroutines.launch {
                val result = TTAdSdk.init(
                    ActivityStackManager.getApplicationContext(), TTAdConfig.Builder()
                        .debug(false)
                        .appId(getString(R.string.csj_appid))
                        .appName(getString(R.string.csj_appname))
                        .titleBarTheme(0)
                        .allowShowNotify(true)
                        // network types allowed for direct downloads
                        .directDownloadNetworkType(4, 5, 3)
                        .build()
                )
                // A false init result skips start and goes straight to the callback.
                if (result) {
                    TTAdSdk.start(object : TTAdSdk.Callback {
                        override fun success() {
                            adManager = TTAdSdk.getAdManager()
                            callback(true)
                        }

                        override fun fail(code: Int, msg: String?) {
                            Log.print("code:$code msg:$msg")
                            callback(false)
                        }
                    })
                } else {
                    callback(result)
                }
            }
        } else {
            callback(true)
        }
    }
}
