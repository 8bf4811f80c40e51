/*
 * App settings: WeChat app credentials and the GoldToRmb conversion number.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class AppSettingRsp(
    val WeChatAppId: String?,
    val WeChatAppSecret: String?,
    @SerializedName("GoldToRmb") val goldToRmb: Int
)
