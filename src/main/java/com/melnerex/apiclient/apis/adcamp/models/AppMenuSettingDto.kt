package com.melnerex.apiclient.apis.adcamp.models

/**
 * Only MenuName and IdName may be null; every other field always holds a value.
 */
data class AppMenuSettingDto(
    val IsVisible: Boolean,
    val Id: Long,
    val MenuName: String?,
    val SortIndex: Int,
    val AppId: Long,
    val IdName: String?
)
