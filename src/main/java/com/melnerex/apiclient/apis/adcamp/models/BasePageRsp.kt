package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

/**
 * The reply envelope of the paged adcamp endpoints: one page of rows and whether another follows.
 */
class BasePageRsp<T>(
    @SerializedName("Code") val code: Int,
    @SerializedName("Msg") val msg: String,
    @SerializedName("IsSuccess") val isSuccess: Boolean,
    @SerializedName("Rows") val rows: List<T>?,
    @SerializedName("HasNext") val hasNext: Boolean
)
