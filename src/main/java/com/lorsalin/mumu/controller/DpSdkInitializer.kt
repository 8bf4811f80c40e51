/*
 * Starts the DPSdk and runs a caller's callback on the main thread once the SDK reports success.
 * startInit launches a background loop that polls the initialized flag every 500 ms, and it calls
 * initSdk directly unless another start has already done so. The SDK's init listener sets the
 * flag. On a failure, it counts the failure and resets initCounter so that a polling loop can
 * retry.
 */
package com.lorsalin.mumu.controller

import android.app.Application
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.summercome.goldpig.R
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.getString
import com.miroto.mumulibrary.extentions.launchTask
import com.miroto.mumulibrary.extentions.runOnMain
import com.miroto.mumulibrary.extentions.runTask
import com.miroto.mumulibrary.manager.ActivityStackManager
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay

object DpSdkInitializer {
    @Volatile
    var initialized = false
        private set
    @Volatile
    var failCount: Int = 0
        private set
    val initCounter = AtomicInteger(0)

    public fun startInit(callback: () -> Unit) {
        launchTask {
            runTask {
                delay(500L)
                // Poll until the SDK is ready, retrying init after a failure, and give up after more than three failures
                while (true) {
                    if (initialized) {
                        runOnMain { callback() }
                        return@runTask
                    }
                    // After the fourth failure the loop ends without running the callback.
                    if (failCount > 3) return@runTask
                    if (failCount > 0 && initCounter.getAndIncrement() == 0) {
                        initSdk()
                    }
                    delay(500L)
                }
            }
        }
        // getAndIncrement returns the old count, so only the first caller since the last failure
        // sees 0 and calls initSdk. Later callers rely on their own polling loop.
        if (initCounter.getAndIncrement() > 0) {
            return
        }
        initSdk()
    }

    private fun initSdk() {
        val application: Application = ActivityStackManager.getApplication()
        val config = DPSdkConfig.Builder()
            .debug(false)
            .disableABTest(false)
            .needInitAppLog(true)
            .initListener { isSuccess, err -> onInitResult(isSuccess, err) }
            .build()
        DPSdk.init(application, getString(R.string.hs_config), config)
    }

    @Synchronized
    private fun onInitResult(isSuccess: Boolean, err: String?) {
        initialized = isSuccess
        Log.debug("init result=$isSuccess")
        if (!isSuccess) {
            failCount += 1
            initCounter.set(0)
        }
    }
}
