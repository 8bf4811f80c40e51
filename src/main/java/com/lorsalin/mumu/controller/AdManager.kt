/*
 * Shows rewarded video ads and sets up the GDT and CSJ ad providers through the TogetherAd
 * library. initAdProviders maps the "ad_splash" and "ad_reward" slots to each provider's code ids
 * from string resources and initializes both providers. It also hands GDT download prompts to a
 * confirm popup whose buttons answer the SDK's callback. showRewardAd opens a loading dialog,
 * builds an AdHelperReward for the "ad_reward" slot with the caller's provider ratios, and loads
 * it. Its RewardAdListener closes the dialog, then either shows the loaded ad or reports the
 * result through the caller's callback.
 */
package com.lorsalin.mumu.controller

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.bytedance.sdk.openadsdk.TTAdSdk
import com.ifmvo.togetherad.core.config.AdProviderLoader
import com.ifmvo.togetherad.core.helper.AdHelperReward
import com.ifmvo.togetherad.core.listener.RewardListener
import com.ifmvo.togetherad.core.utils.loge
import com.ifmvo.togetherad.csj.TogetherAdCsj
import com.ifmvo.togetherad.gdt.TogetherAdGdt
import com.lorsalin.mumu.data.ad.AdProviderType
import com.lorsalin.mumu.dialog.RewardDialogFactory
import com.qq.e.comm.compliance.DownloadConfirmCallBack
import com.summercome.goldpig.R
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.getString

import popup.Popup

object AdManager {
    // region 奖励

    private var rewardHelper: AdHelperReward? = null

    fun showRewardAd(
        activity: Activity,
        ratioMapReward: LinkedHashMap<String, Int>,
        callback: (success: Boolean, isAll: Boolean) -> Unit
    ) {
        // Shown before loading starts and cancelled only by onAdLoaded or onAdFailedAll; a single
        // provider's failure leaves it on screen.
        val dialog = RewardDialogFactory.createLoadingDialog()
        dialog.show()
        // Each call replaces the previous helper kept here; RewardAdListener.onAdLoaded shows
        // the helper of its own load.
        val listener = RewardAdListener(dialog, callback)
        rewardHelper =
            AdHelperReward(
                activity,
                "ad_reward",
                ratioMapReward,
                listener
            )
        // Assigned before load() so the listener already holds its helper when onAdLoaded fires.
        listener.helper = rewardHelper
        rewardHelper?.load()
    }

    private class RewardAdListener(
        private val dialog: AlertDialog,
        private val callback: (success: Boolean, isAll: Boolean) -> Unit
    ) : RewardListener {
        /**
         * Null until showRewardAd assigns it; if it is still null, onAdLoaded only closes the
         * dialog.
         */
        var helper: AdHelperReward? = null

        override fun onAdClicked(providerType: String) {
            Log.d("onAdClicked: $providerType")
        }

        /**
         * Closing only logs, so the callback does not run when an ad is closed without a verified
         * reward.
         */
        override fun onAdClose(providerType: String) {
            Log.d("onAdClose: $providerType")
        }

        override fun onAdExpose(providerType: String) {
            Log.d("onAdExpose: $providerType")
        }

        /**
         * One provider failing only logs; the dialog stays open until onAdFailedAll.
         */
        override fun onAdFailed(providerType: String, errorMsg: String?) {
            Log.d("onAdFailed: $providerType: $errorMsg")
        }

        override fun onAdFailedAll(errorMsg: String?) {
            Log.d("onAdFailedAll：$errorMsg")
            dialog.cancel()
            callback(false, true)
        }

        override fun onAdLoaded(providerType: String) {
            Log.d("onAdLoaded: $providerType")
            // The loading dialog is dismissed before the ad is shown over the activity.
            dialog.cancel()
            helper?.show()
        }

        override fun onAdRewardVerify(providerType: String) {
            Log.d("onAdRewardVerify，$providerType")
            // A verified reward reports (true, true); onAdFailedAll reports (false, true).
            callback(true, true)
        }

        override fun onAdShow(providerType: String) {
            Log.d("onAdShow: $providerType")
        }

        override fun onAdStartRequest(providerType: String) {
            Log.d("onAdStartRequest: $providerType")
        }

        override fun onAdVideoCached(providerType: String) {
            Log.d("onAdVideoCached: $providerType")
        }

        override fun onAdVideoComplete(providerType: String) {
            Log.d("onAdVideoComplete: $providerType")
        }
    }

    // endregion

    fun initAdProviders(context: Context, callback: () -> Unit) {
        // Slot names match the CSJ map below, and "ad_reward" is the name showRewardAd loads.
        TogetherAdGdt.setIdMapGDT(mapOf("ad_splash" to getString(R.string.gdt_splash_codeid), "ad_reward" to getString(
            R.string.gdt_incentive_video_codeid)))
        TogetherAdGdt.setDownloadConfirmListener { activity, scene, infoUrl, backToCallBack ->
            this.showDownloadConfirm(
                activity,
                scene,
                infoUrl,
                backToCallBack
            )
        }
        TogetherAdGdt.init(context, AdProviderType.GDT.type, getString(R.string.gdt_appid))

        TogetherAdCsj.setIdMapCsj(
            mapOf(
                "ad_splash" to getString(R.string.csj_splash_codeid),
                "ad_reward" to getString(R.string.csj_reward_video_codeid)
            )
        )
        // Registered before init; only CSJ success reaches the caller's callback, and GDT init has
        // no completion hook here.
        TogetherAdCsj.setInitCallback(AdInitCallback(callback))
        TogetherAdCsj.init(context, AdProviderType.CSJ.type, getString(R.string.csj_appid), getString(R.string.csj_appname))
        AdProviderLoader.loadAdProvider(AdProviderType.CSJ.type)
    }


    //region 下载确认
    private fun showDownloadConfirm(
        activity: Activity,
        scene: Int,
        infoUrl: String,
        back: DownloadConfirmCallBack
    ) {
        Log.d("scenes:$scene info url:$infoUrl")
        // The confirm button calls onConfirm and the cancel button calls onCancel, answering the
        // SDK's pending download request.
        Popup.Builder(activity)
            .confirm(
                "下载广告应用",
                "",
                { confirmDownload(back) },
                { cancelDownload(back) })
            .show()
    }

    private fun confirmDownload(back: DownloadConfirmCallBack) {
        back.onConfirm()
    }


    private fun cancelDownload(back: DownloadConfirmCallBack) {
        back.onCancel()
    }
    //endregion

    //region 穿山甲 初始化 回调
    private class AdInitCallback(private val successCallBack: () -> Unit) : TTAdSdk.Callback {
        /**
         * A failed CSJ init only logs, so the initAdProviders callback never runs in that case.
         */
        override fun fail(code: Int, msg: String) {
            "code:$code msg:$msg".loge()
        }

        override fun success() {
            successCallBack()
        }
    }
    //endregion

}
