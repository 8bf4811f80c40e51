/*
 * One day of check-in rewards: day order, price unit and price.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

data class DailyCheckDTO(
    val DayOrder: Int,
    val PriceUnit: NoviceUserPriceUnit,
    val RewardPrice: Double
)
