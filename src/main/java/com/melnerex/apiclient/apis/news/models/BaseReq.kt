/*
 * Common client parameters that ApiConfig.createBaseReq supplies for news requests; DeviceInfo and
 * Extra may be null.
 */
package com.melnerex.apiclient.apis.news.models

data class BaseReq(
    val PackageKey: String,
    val VersionCode: Int,
    val DeviceInfo: String?,
    val OsVersion: String,
    val Model: String,
    val Channel: Int,
    val RequestTime: String,
    val Token: String,
    val Extra: String?
)
