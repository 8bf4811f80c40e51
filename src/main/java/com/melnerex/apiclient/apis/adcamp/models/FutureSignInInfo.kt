/*
 * One upcoming sign-in day: order, price unit and reward price. The camel-case properties map to
 * PascalCase keys through SerializedName.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

data class FutureSignInInfo(
    @SerializedName("DayOrder") val dayOrder: Int,
    @SerializedName("PriceUnit") val priceUnit: NoviceUserPriceUnit,
    @SerializedName("RewardPrice") val rewardPrice: Double
)
