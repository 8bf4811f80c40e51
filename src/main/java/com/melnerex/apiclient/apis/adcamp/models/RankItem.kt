/*
 * One rank row: optional name and head image URL, plus the answer number.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class RankItem(
    @SerializedName("Name") val name: String?,
    @SerializedName("HeadUrl") val headUrl: String?,
    @SerializedName("AnswerNum") val answerNum: Int
)
