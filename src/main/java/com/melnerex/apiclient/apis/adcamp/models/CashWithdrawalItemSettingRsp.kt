/*
 * Flags for whether AliPay and WechatPay withdrawal are available.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class CashWithdrawalItemSettingRsp(
    @SerializedName("AliPay") val aliPay: Boolean,
    @SerializedName("WechatPay") val wechatPay: Boolean
)
