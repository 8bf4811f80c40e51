/*
 * App market comment status: already commented, and not qualified to comment.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class CheckAppAppMarketCommentRsp(
    @SerializedName("AlreadyCommented") val alreadyCommented: Boolean,
    @SerializedName("NotQualifiedToComment") val notqualifiedToComment: Boolean
)
