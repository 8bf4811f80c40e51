/*
 * Novice red envelope result: price unit and the price received, under camel-case names mapped
 * from PascalCase keys.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

data class ReceiveNoviceUserRedEnvelopeRsp(
    @SerializedName("PriceUnit") val priceUnit: NoviceUserPriceUnit,
    @SerializedName("GetPrice") val getPrice: Double
)
