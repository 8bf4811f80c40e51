/*
 * Integer Id and the next score, nextScore, read from NextScore.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class ReportScoreRsp(
    val Id: Int,
    @SerializedName("NextScore") val nextScore: Int
)
