/*
 * Content type and integer RewardLogId of the reward to double.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType

data class DoubleRewardReq(
    val Type: RewardArticleType,
    val RewardLogId: Int
)
