/*
 * Payload of getUserAccountInfo: a Double balance and a Long gold coin balance.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class UserAccountInfoRsp(
    @SerializedName("UserBalance") val userBalance: Double,
    @SerializedName("UserGoldCoinBalance") val userGoldCoinBalance: Long
)
