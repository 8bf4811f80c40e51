/*
 * Remaining spins and withdraw card count of the user.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class LuckyWheel2UserInfo(
    val RemainingTimes: Int,
    val WithdrawCardNum: Int
)
