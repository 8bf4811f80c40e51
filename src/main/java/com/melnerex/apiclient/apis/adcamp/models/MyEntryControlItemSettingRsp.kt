/*
 * Twelve boolean switches, one per named feature entry. Each is decoded from the JSON key spelled
 * exactly like its property.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class MyEntryControlItemSettingRsp(
    val HighPrize: Boolean,
    val DemoMakeMoney: Boolean,
    val IncentiveVideo: Boolean,
    val LuckyDraw: Boolean,
    val GameCenter: Boolean,
    val RedPacketWelfare: Boolean,
    val Novel: Boolean,
    val FunnyVideo: Boolean,
    val InformationVideo: Boolean,
    val InviteFriends: Boolean,
    val HistoricalTask: Boolean,
    val TotallyWinning: Boolean
)
