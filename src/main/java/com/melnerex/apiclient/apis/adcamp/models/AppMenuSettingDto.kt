/*
 * Holds one app menu entry read by Gson; unannotated fields map by their exact capitalized names.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class AppMenuSettingDto(
    val IsVisible: Boolean,
    val Id: Long,
    @SerializedName("MenuName") val menuName: String?,
    @SerializedName("SortIndex") val sortIndex: Int,
    val AppId: Long,
    @SerializedName("IdName") val idName: String?
)
