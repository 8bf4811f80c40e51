/*
 * Integer RewardLogId and the Double price granted.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ReceiveBrowserRewardRsp(
    val RewardLogId: Int,
    val Price: Double
)
