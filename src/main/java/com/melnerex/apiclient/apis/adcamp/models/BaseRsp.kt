package com.melnerex.apiclient.apis.adcamp.models

/**
 * The reply envelope of every adcamp endpoint. The fields carry the wire names; callers read them
 * under these names and under the camel-case names below.
 */
class BaseRsp<T>(
    @JvmField val Code: Int,
    @JvmField val Msg: String,
    @JvmField val IsSuccess: Boolean,
    @JvmField val RequestId: String?,
    @JvmField val ServerTime: String?,
    @JvmField val BusParam: T?
) {
    val isSuccess get() = IsSuccess
    val busParam get() = BusParam
    val msg get() = Msg
}
