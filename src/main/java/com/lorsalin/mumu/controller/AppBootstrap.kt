/*
 * Connects AdRewardController to the app's login state, server requests and reward-ad dialog,
 * after the core and extra SDK initializers run. Each network hook runs its request on IO, binds
 * it to the given lifecycle owner and delivers the result on the main thread. On error, a hook
 * shows a toast and logs, and never calls its callback.
 */
package com.lorsalin.mumu.controller

import android.annotation.SuppressLint
import android.app.Application
import com.lorsalin.hdx.controller.AdRewardController
import com.lorsalin.hdx.data.model.RankUserInfo
import com.lorsalin.mumu.activity.LoginActivity
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.extentions.ToastUtils
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.logError
import com.miroto.mumulibrary.extentions.observeIO
import sdkinit.CoreSdkInitializer
import sdkinit.ExtraSdkInitializer

object AppBootstrap {

    @SuppressLint("CheckResult")
    fun init(app: Application) {
        CoreSdkInitializer.initialize(app)
        ExtraSdkInitializer.initialize(app)
        // When the user is not logged in, the gate first reports false to the caller and then
        // opens LoginActivity from the application context.
        AdRewardController.setLoginGate { onPass ->
            if (AdCampApiClientDataManager.isLogin()) {
                onPass(true)
            } else {
                onPass(false)
                LoginActivity.start(app)
            }
        }


        // onFetch receives the response's amount, code and taskId. The taskId is what the
        // double-prize hook below takes as input.
        AdRewardController.setChengyuPrizeFetcher { owner, questionId, choice, onFetch ->
            AdCampApiClientDataManager.getChengyuPrize(questionId, choice).observeIO()
                .bindToLifecycle(owner)
                .iOToMain().subscribe(
                { response ->
                    onFetch(response.amount, response.code, response.taskId)
                },
                { e ->
                    ToastUtils.showToast(e.message)
                    e.logError()
                }
            )
        }

        // Passes the dialog's success flag straight through to the prompt callback and ignores the
        // dialog's second result.
        AdRewardController.setAdRewardPrompt {
            RewardAdController.showRewardDialog(
                "\u770b\u5e7f\u544a\u89c6\u9891\u5373\u53ef\u83b7\u5f97\u91d1\u5e01\u5956\u52b1",
                "\u6210\u8bed\u6e38\u620f\u5956\u52b1"
            ) { success, _ ->
                if(success){
                    it(true)
                }else{
                    it(false)
                }
            }
        }
        // onResult receives only the server's isSuccess flag. A failed request leaves the caller
        // without any answer.
        AdRewardController.setDoublePrizeFetcher { owner, taskId, onResult ->
            AdCampApiClientDataManager.getDoublePrize(taskId).observeIO()
                .bindToLifecycle(owner)
                .iOToMain().subscribe(
                { response ->
                    onResult(response.isSuccess)
                },
                { e ->
                    ToastUtils.showToast(e.message)
                    e.logError()
                }
            )
        }
        AdRewardController.setRankFetcher { owner, onResult ->
            AdCampApiClientDataManager.getRank().observeIO()
                .bindToLifecycle(owner)
                .iOToMain().subscribe(
                { response ->
                    onResult(response.ranks.map { RankUserInfo(it.name ?: "", it.headUrl ?: "", it.answerNum) })
                },
                { e ->
                    ToastUtils.showToast(e.message)
                    e.logError()
                }
            )
        }

        // The callback gets the negation of shouldShowMaskAd(). AdCampApiClientDataManager's login
        // state is not read here.
        AdRewardController.setLoginStateChecker { callback ->
            callback(!MaskAdController.shouldShowMaskAd())
        }
    }
}
