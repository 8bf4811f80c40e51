/*
 * String Id of the reward whose doubling is requested.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class DoubleChineseOnlineRewardReq(
    val Id: String
)
