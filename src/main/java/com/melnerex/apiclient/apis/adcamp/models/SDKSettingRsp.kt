/*
 * Optional XianWan app id and secret, under camel-case names mapped from PascalCase keys.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class SDKSettingRsp(
    @SerializedName("XianWanAppId") val xianWanAppId: String?,
    @SerializedName("XianWanAppSecret") val xianWanAppSecret: String?
)
