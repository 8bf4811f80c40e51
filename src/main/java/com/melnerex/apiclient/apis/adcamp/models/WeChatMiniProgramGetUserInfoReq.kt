/*
 * Request fields for a WeChat mini-program user-info call, all nullable except ISSilent.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class WeChatMiniProgramGetUserInfoReq(
    val Code: String?,
    val Raw: String?,
    val Signature: String?,
    val EncryptedData: String?,
    val IV: String?,
    val ISSilent: Int
)
