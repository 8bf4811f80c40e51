/*
 * Prize for browsing a strategy: price unit and amount.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

data class GetBrowseStrategyPrizeRsp(
    val PriceUnit: NoviceUserPriceUnit,
    val Price: Double
)
