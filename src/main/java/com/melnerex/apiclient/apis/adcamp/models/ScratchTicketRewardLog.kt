/*
 * One scratch ticket reward row: title, price, unit and add time.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

data class ScratchTicketRewardLog(
    val Title: String?,
    val PriceUnit: NoviceUserPriceUnit,
    val Price: Double,
    val AddTime: String?
)
