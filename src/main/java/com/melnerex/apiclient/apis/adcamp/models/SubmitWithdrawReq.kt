/*
 * Body pairing a Double Amount with a ThirdPaymentChannel.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel

data class SubmitWithdrawReq(
    val Amount: Double,
    val Channel: ThirdPaymentChannel
)
