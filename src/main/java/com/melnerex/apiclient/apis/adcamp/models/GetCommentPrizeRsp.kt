/*
 * Comment prize: price unit and a Double price.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

data class GetCommentPrizeRsp(
    val PriceUnit: NoviceUserPriceUnit,
    val Price: Double
)
