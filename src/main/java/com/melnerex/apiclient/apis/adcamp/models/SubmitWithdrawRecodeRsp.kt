/*
 * Reply with a Long Id and an EstimatedArrivalTime string that may be null.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class SubmitWithdrawRecodeRsp(
    val Id: Long,
    val EstimatedArrivalTime: String?
)
