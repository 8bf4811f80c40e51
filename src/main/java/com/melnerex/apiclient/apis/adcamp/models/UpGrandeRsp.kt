/*
 * Gson maps annotated properties from their @SerializedName keys and NewVersionNo by its own name;
 * link and description may be null.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class UpGrandeRsp(
    @SerializedName("IsUpGrande") val isUpGrande: Boolean,
    @SerializedName("IsForceUpGrande") val isForceUpGrande: Boolean,
    val NewVersionNo: Int,
    @SerializedName("DownloadLink") val downloadLink: String?,
    @SerializedName("NewVersionDesc") val newVersionDesc: String?
)
