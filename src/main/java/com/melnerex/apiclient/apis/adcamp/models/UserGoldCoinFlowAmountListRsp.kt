/*
 * Row of both gold coin flow lists; as UserFlowAmountListRsp, but OnPrice is a Long.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class UserGoldCoinFlowAmountListRsp(
    @SerializedName("Reason") val reason: String?,
    @SerializedName("AddTime") val addTime: String?,
    @SerializedName("OnPrice") val onPrice: Long
)
