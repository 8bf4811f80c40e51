/*
 * An H5 ad: optional image and ad URLs, a title and its link category. The property names are
 * camel-case, mapped from PascalCase keys.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName
import com.melnerex.apiclient.apis.adcamp.enums.PopupWindowType

data class GetH5AdRsp(
    @SerializedName("ImageUrl") val imageUrl: String?,
    @SerializedName("LinkCategory") val linkCategory: PopupWindowType,
    @SerializedName("AdUrl") val adUrl: String?,
    @SerializedName("AdTitle") val adTitle: String
)
