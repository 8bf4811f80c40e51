/*
 * Withdrawal Id with an optional estimated arrival time string.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class LaunchActivityWithdrawalRsp(
    val Id: Long,
    val EstimatedArrivalTime: String?
)
