/*
 * One scratch ticket card: id, title, remaining times and image source, all declared non-null.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class ScratchTicketItemRsp(
    @SerializedName("Id") val id: Int,
    @SerializedName("Title") val title: String,
    @SerializedName("RemainingTimes") val remainingTimes: Int,
    @SerializedName("ImgSrc") val imgSrc: String
)
