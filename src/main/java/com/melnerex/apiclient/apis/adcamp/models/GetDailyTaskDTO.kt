/*
 * One daily task: name, reward price with its unit, a completion flag, and UrlType, which is a
 * SameDayTaskActivityType enum rather than a URL string.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit
import com.melnerex.apiclient.apis.adcamp.enums.SameDayTaskActivityType

data class GetDailyTaskDTO(
    @SerializedName("Name") val name: String,
    @SerializedName("PriceUnit") val priceUnit: NoviceUserPriceUnit,
    @SerializedName("RewardPrice") val rewardPrice: Double,
    @SerializedName("UrlType") val urlType: SameDayTaskActivityType,
    @SerializedName("IsCompleted") val isCompleted: Boolean
)
