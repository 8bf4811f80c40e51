/*
 * Browse reward claim: content type, Long Id, a category type string and the read Duration.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType

data class ReceiveBrowserRewardReq(
    val Type: RewardArticleType,
    val Id: Long,
    val CategoryType: String,
    val Duration: Int
)
