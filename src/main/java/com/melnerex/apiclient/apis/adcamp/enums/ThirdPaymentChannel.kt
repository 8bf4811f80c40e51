/*
 * Payout channel chosen in LaunchActivityWithdrawalReq: AliPay or WeChatPay.
 */
package com.melnerex.apiclient.apis.adcamp.enums

enum class ThirdPaymentChannel {
    AliPay,
    WeChatPay
}
