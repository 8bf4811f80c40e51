/*
 * Shows a rewarded ad after an optional confirmation, choosing between ad providers by weight.
 * showRewardDialog asks through TipsDialog first and goes on to showTogetherAdReward only on
 * confirm. showTogetherAdReward reads an on/off flag and a weight string from the global settings,
 * builds the provider weight map and hands it, with the callback, to AdManager on the top
 * activity.
 */
package com.lorsalin.mumu.controller

import com.lorsalin.mumu.data.ad.AdProviderType
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.dialog.TipsDialog
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.manager.ActivityStackManager

object RewardAdController {

    fun showRewardDialog(
        tips: String,
        rewardName: String = "游戏奖励",
        rewardAmount: Int = 100,
        isSetSkipBtn: Boolean = false,
        callback: (verifyResult: Boolean, skip: Boolean?) -> Unit
    ) {
        TipsDialog.showTips(tips) { ok ->
            if (ok) {
                RewardAdController.showTogetherAdReward(
                    rewardName,
                    rewardAmount,
                    isSetSkipBtn,
                    callback
                )
            } else {
                // Declining the tips dialog reports no verification and no skip.
                callback(false, false)
            }
        }
    }

    fun showTogetherAdReward(
        rewardName: String,
        rewardAmount: Int,
        isSetSkipBtn: Boolean,
        callback: (verifyResult: Boolean, skip: Boolean?) -> Unit
    ) {
        // When this flag is off, or no activity is on top, nothing is shown and the callback is
        // not called here.
        if (AdCampApiClientDataManager.globalInitSetting.entryControlItemSetting.openTogetherAd) {
            val adWeight =
                AdCampApiClientDataManager.globalInitSetting.entryControlItemSetting.togetherAdWeight
            var map: LinkedHashMap<String, Int> = linkedMapOf(
                AdProviderType.CSJ.type to 2,
                AdProviderType.GDT.type to 2,
                AdProviderType.KS.type to 2,
                AdProviderType.BAIDU.type to 1
            )
            if (!adWeight.isNullOrBlank()) {
                // The setting must be four colon-separated integers in CSJ:GDT:KS:BAIDU order,
                // e.g. "3:1:1:0"; any other part count keeps the 2:2:2:1 defaults.
                val w = adWeight.split(':')
                if (w.size == 4) {
                    try {
                        val weightCsj = w[0].toInt()
                        val weightGdt = w[1].toInt()
                        val weightKs = w[2].toInt()
                        val weightBaidu = w[3].toInt()
                        // The map is replaced only after all four parts parse, so one non-numeric
                        // part throws before this line and leaves the defaults.
                        map = linkedMapOf(
                            AdProviderType.CSJ.type to weightCsj,
                            AdProviderType.GDT.type to weightGdt,
                            AdProviderType.KS.type to weightKs,
                            AdProviderType.BAIDU.type to weightBaidu
                        )
                    } catch (e: Exception) {
                        Log.print(e)
                    }
                }
            }
            ActivityStackManager.getTopActivity()?.let {
                AdManager.showRewardAd(it, map, callback)
            }
        }
    }
}
