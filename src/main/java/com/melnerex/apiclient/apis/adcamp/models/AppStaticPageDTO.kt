/*
 * A static page entry: its key, display name and the URL of its data.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class AppStaticPageDTO(
    val PageKey: String,
    @SerializedName("PageName") val pageName: String,
    @SerializedName("DataUrl") val dataUrl: String
)
