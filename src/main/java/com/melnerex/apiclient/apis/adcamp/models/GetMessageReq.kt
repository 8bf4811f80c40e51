/*
 * Page size, page index and message category for paged message lists.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.MessageClassification

data class GetMessageReq(
    val PageSize: Int,
    val PageIndex: Int,
    val Type: MessageClassification
)
