/*
 * Message count and category, without paging fields.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.MessageClassification

data class QuickGetMessageReq(
    val Count: Int,
    val Type: MessageClassification
)
