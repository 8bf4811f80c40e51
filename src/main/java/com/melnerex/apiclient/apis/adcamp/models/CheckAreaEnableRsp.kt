/*
 * Gson response with two flags, read from the JSON keys IsEnable and IsReady.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class CheckAreaEnableRsp(
    @SerializedName("IsEnable") val isEnable: Boolean,
    @SerializedName("IsReady") val isReady: Boolean
)
