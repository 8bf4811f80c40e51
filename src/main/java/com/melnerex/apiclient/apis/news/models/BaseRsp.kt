package com.melnerex.apiclient.apis.news.models

/**
 * The reply envelope of every news endpoint, under its wire names.
 */
class BaseRsp<T>(
    val Code: Int,
    val Msg: String,
    val IsSuccess: Boolean,
    val BusParam: T?
)
