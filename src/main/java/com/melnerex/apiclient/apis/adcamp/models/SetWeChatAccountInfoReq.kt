/*
 * Body with the WeChat real name and account, both non-null.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class SetWeChatAccountInfoReq(
    val WeChatRealName: String,
    val WeChatAccount: String
)
