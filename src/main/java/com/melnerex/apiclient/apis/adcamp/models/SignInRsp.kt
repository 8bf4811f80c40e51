/*
 * Payload of DailyCheckApi.signIn: a Double Price counted in a NoviceUserPriceUnit.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

data class SignInRsp(
    val PriceUnit: NoviceUserPriceUnit,
    val Price: Double
)
