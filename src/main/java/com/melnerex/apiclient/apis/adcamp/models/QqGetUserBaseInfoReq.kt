/*
 * QQ OpenID, access token, UnionID and refresh token sent for user info.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class QqGetUserBaseInfoReq(
    val OpenID: String,
    val AccessToken: String,
    val UnionID: String,
    val RefreshToken: String
)
