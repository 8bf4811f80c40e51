/*
 * Entry settings, including the customer-service QQ number, which CommonUtils.openCustomerService
 * puts into a QQ chat link. It also holds an optional ad weight string and four boolean flags.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class EntryControlItemSettingRsp(
    @SerializedName("QQ") val qq: String,
    @SerializedName("TogetherAdWeight") val togetherAdWeight: String?,
    @SerializedName("MaskAd") val maskAd: Boolean,
    @SerializedName("AppMarketCommentEnable") val appMarketCommentEnable: Boolean,
    @SerializedName("OpenTogetherAd") val openTogetherAd: Boolean,
    @SerializedName("ClosePrivacySetting") val closePrivacySetting: Boolean
)
