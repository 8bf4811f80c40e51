/*
 * Saved WeChat and AliPay real names and accounts, each read by Gson from its @SerializedName key
 * and each possibly null.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class UserWithdrawSettingRsp(
    @SerializedName("WeChatRealName") val weChatRealName: String?,
    @SerializedName("WeChatAccount") val weChatAccount: String?,
    @SerializedName("AliPayRealName") val aliPayRealName: String?,
    @SerializedName("AliPayAccount") val aliPayAccount: String?
)
