package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.IncentiveVideoType

/**
 * Score report: video source type, an encoded content string and an integer score.
 */
data class ReportScoreReq(
    val Type: IncentiveVideoType,
    val EncodedContent: String,
    val Score: Int
)
