/*
 * Holds the app-wide settings payload that Gson maps from JSON into one immutable data class.
 * Under Gson's default naming, most properties read the JSON key spelled like the property itself.
 * The ones marked with @SerializedName read a capitalized key but expose a camelCase name. Only
 * appSetting adds behavior, forwarding to the AppSetting field.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

/**
 * Being a data class, equals, hashCode, copy and toString cover every constructor property, nested
 * setting objects and lists included.
 */
data class AppGlobalSettingDTO(
    @SerializedName("UpGrande") val upGrande: UpGrandeRsp,
    val SDKSetting: SDKSettingRsp,
    @JvmField val AppSetting: AppSettingRsp,
    val AppStaticPage: List<AppStaticPageDTO>,
    val OpenScreen: OpenScreenDTO,
    /**
     * 菜单设置
     */
    @SerializedName("MenuSetting") val menuSetting: List<AppMenuSettingDto>,
    /**
     * 入口控制条目
     */
    @SerializedName("EntryControlItemSetting") val entryControlItemSetting: EntryControlItemSettingRsp,
    /**
     * 我的条目
     */
    val MyEntryControlItemSetting: MyEntryControlItemSettingRsp,
    /**
     * 提现条目
     */
    @SerializedName("CashWithdrawalItemSetting") val cashWithdrawalItemSetting: CashWithdrawalItemSettingRsp,
    val IsSkipRoot: Boolean,
    val IsSkipSimulator: Boolean,
    val ForeGroundRedPacket: String?,
    val BackGroundRedPacket: String?,
    /**
     * 新手任务奖励单位
     */
    val NewbieTaskPrizeUnit: NoviceUserPriceUnit,
    /**
     * 新手任务奖励金额
     */
    val NewbieTaskPrize: Double,
    val NewsHomeListCmGames: String?,
    val TimerRewardTimesControl: Int,
    /**
     * 定时奖励激励视频是否需要下载
     */
    val IsTimerRewardIncentiveVideoNeedDownload: Boolean,
    /**
     * 激励视频间隔时间
     */
    @SerializedName("IntervalIncentiveVideoTime") val intervalIncentiveVideoTime: Int,
    val FastFunnyUnderLineType: Int,
    val NeedToShow: Boolean,
    /**
     * Pup 新版本时间限制
     */
    val PupNewVerTimeLimit: String?,
    val WukongNewVerTimeLimit: String?,
    val ZqxNewVerTimeLimit: String?,
    @SerializedName("JfqQQGroup") val jfqQQGroup: String?,
) {
    val appSetting get() = AppSetting
}
