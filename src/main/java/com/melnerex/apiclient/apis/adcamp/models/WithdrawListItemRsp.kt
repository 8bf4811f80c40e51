/*
 * One row of a withdraw list, decoded by Gson from @SerializedName keys. Only CreateTime may be
 * null; UserWithdrawDetailsRsp has these fields and adds Remark.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName
import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.apiclient.apis.adcamp.enums.WithdrawState

data class WithdrawListItemRsp(
    @SerializedName("Id") val id: Long,
    @SerializedName("CashState") val cashState: WithdrawState,
    @SerializedName("AmountToCredit") val amountToCredit: Double,
    @SerializedName("CreateTime") val createTime: String?,
    @SerializedName("ThirdChannel") val thirdChannel: ThirdPaymentChannel
)
