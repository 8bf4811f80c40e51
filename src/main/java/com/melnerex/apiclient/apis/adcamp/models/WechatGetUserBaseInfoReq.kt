/*
 * Body of getUserBaseInfoByWeChatLogin; all four token and id strings are non-null.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class WechatGetUserBaseInfoReq(
    val AccessToken: String,
    val OpenID: String,
    val UnionID: String,
    val RefreshToken: String
)
