/*
 * One feedback entry: topic, content, reply and add time; the text fields may be null.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicType

data class FeelBackListRsp(
    val Type: FeelBackTopicType,
    val Content: String?,
    val Reply: String?,
    val AddTime: String?
)
