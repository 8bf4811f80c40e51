/*
 * The reward amount is an integer Price, unlike the Double prices elsewhere.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetChineseOnlineRewardRsp(
    val Price: Int
)
