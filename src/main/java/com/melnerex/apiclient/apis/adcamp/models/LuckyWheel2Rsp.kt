/*
 * One spin result: prize index and name, price with its unit, and remaining times.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

data class LuckyWheel2Rsp(
    val PrizeIndex: Int,
    val PrizeName: String?,
    val PriceUnit: NoviceUserPriceUnit,
    val Price: Double,
    val RemainingTimes: Int
)
