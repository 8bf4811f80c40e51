package com.melnerex.apiclient.apis.adcamp.models

/** Duration: seconds to read for the browse reward; IsReceived: this article's reward was paid already. */
data class ReportBrowsingHistoryRsp(
    val Duration: Int,
    val IsReceived: Boolean
)
