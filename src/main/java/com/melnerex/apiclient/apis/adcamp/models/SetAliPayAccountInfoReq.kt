/*
 * Body with the AliPay real name and account, both non-null.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class SetAliPayAccountInfoReq(
    val AliPayRealName: String,
    val AliPayAccount: String
)
