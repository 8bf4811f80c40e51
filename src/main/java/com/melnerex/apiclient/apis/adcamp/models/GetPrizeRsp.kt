/*
 * Prize result: amount, a code and the Long task id, under camel-case Kotlin names.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class GetPrizeRsp(
    @SerializedName("Amount") val amount: Int,
    @SerializedName("Code") val code: Int,
    @SerializedName("TaskId") val taskId: Long
)
