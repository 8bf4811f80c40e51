/*
 * Body pairing a Long Id with the ThirdPaymentChannel to use.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel

data class SubmitWithdrawRecodeReq(
    val Id: Long,
    val Channel: ThirdPaymentChannel
)
