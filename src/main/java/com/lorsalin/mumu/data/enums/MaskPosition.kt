/*
 * Enumerates positions, each paired with a string value spelled exactly like the constant. Keeping
 * the value separate from the identifier means renaming a constant in code does not change its
 * string, and the reverse.
 */
package com.lorsalin.mumu.data.enums

enum class MaskPosition(val value: String) {
    IntegralWallShow("IntegralWallShow"),
    LuckyWheelRewardDialog("LuckyWheelRewardDialog"),
    ScratchTicketDisorderlyIntoAd("ScratchTicketDisorderlyIntoAd"),

    AddActivityWithdrawList("AddActivityWithdrawList"),
    TimerRewardDialogShow("TimerRewardDialogShow"),
    H5BannerShow("H5BannerShow"),
    LuckyWheelShow("LuckyWheelShow"),
    ScratchTicketShow("ScratchTicketShow"),
    XianWanShow("XianWanShow"),
    NovelToEarnShow("NovelToEarnShow"),
    YuWanShow("YuWanShow"),
    MokuShow("MokuShow"),
    XianYuShow("XianYuShow"),
    TaskCenterIntegralWallShow("TaskCenterIntegralWallShow"),
    SplashAdShow("SplashAdShow"),
    NewsInfoAdShow("NewsInfoAdShow"),
    SignInGetCashShow("SignInGetCashShow"),
    BannerShow("BannerShow"),
    /**
     * The value reads LuckWheel while earlier entries use LuckyWheel; each string must be kept
     * exactly as spelled.
     */
    LuckWheelIncentiveVideoShow("LuckWheelIncentiveVideoShow"),
    HomeDialogAdShow("HomeDialogAdShow"),
    ExitDialogAdShow("ExitDialogAdShow"),
    RecommendShow("RecommendShow"),
    TaskCenter("TaskCenter");

}
