/*
 * Decides whether the mask ad is shown from a persisted flag and a remote entry-control switch,
 * and broadcasts page and tab refreshes.
 */
package com.lorsalin.mumu.controller

import com.lorsalin.mumu.data.enums.MaskPosition
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.miroto.mumulibrary.bus.LiveEventBus
import com.miroto.mumulibrary.extentions.PreferenceDelegate

/**
 * 遮罩广告控制器
 */
object MaskAdController {
    private val defaultAreaEnable = -1
    /**
     * Stored as a boxed Int under is_area_enable, which reads as -1 until something writes it.
     */
    private val areaEnableCache = PreferenceDelegate(
        { "is_area_enable" },
        Int::class.javaObjectType,
        defaultAreaEnable
    )

    var areaEnable by areaEnableCache

    /**
     * 判断是否应显示遮罩广告
     *
     * @param maskPosition 遮罩位置（未参与判断）
     * @return 是否需要展示遮罩广告
     */
    fun shouldShowMaskAd(maskPosition: MaskPosition? = null): Boolean {
        // Only a stored value of exactly 1, with the remote maskAd switch false, enables the ad,
        // so the default -1 disables it; maskPosition is ignored.
        return areaEnable == 1 &&
            !AdCampApiClientDataManager.globalInitSetting.entryControlItemSetting.maskAd
    }

    /**
     * 刷新任务中心与当前页，并通知底部Tab
     */
    fun refreshAfterSettingChange() {
        // Both bus events carry true, and the bottom tabs are rebuilt only after the two posts.
        LiveEventBus.get().with("refresh_task_center_integral_wall", Boolean::class.javaObjectType).post(true)
        LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType).post(true)
        DynamicTabNotifier.notifyAddAllBottomTabItems()
    }
}
