/*
 * Content type, Long Id and Clazz string of a viewed item.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType

data class ReportBrowsingHistoryReq(
    val Type: RewardArticleType,
    val Id: Long,
    val Clazz: String
)
