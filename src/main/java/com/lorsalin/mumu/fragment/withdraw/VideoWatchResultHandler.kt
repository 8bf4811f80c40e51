/*
 * After a successful video, it inserts an interval-incentive record through the data manager and
 * hands over RewardGrantAction. Otherwise it shows a watch-to-earn toast.
 */
package com.lorsalin.mumu.fragment.withdraw

import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.miroto.mumulibrary.extentions.showToast

internal class VideoWatchResultHandler(private val fragment: WithdrawJfqFragment) : (Boolean, Boolean?) -> Unit {
    override fun invoke(success: Boolean, end: Boolean?) {
        if (success) {
            AdCampApiClientDataManager.insertIntervalIncentiveVideoRecord(RewardGrantAction(fragment))
        } else {
            showToast("看完视频后获得奖励！")
        }
    }
}
