/*
 * Withdrawal option Id and the payment channel to pay through.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel

data class LaunchActivityWithdrawalReq(
    val Id: Long,
    val Channel: ThirdPaymentChannel
)
