/*
 * Feedback to submit: topic type, text, and up to three optional image strings.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicType

data class AddFeelBackReq(
    val Type: FeelBackTopicType,
    val Content: String,
    val Img1: String?,
    val Img2: String?,
    val Img3: String?
)
