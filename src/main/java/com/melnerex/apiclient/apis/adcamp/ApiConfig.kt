package com.melnerex.apiclient.apis.adcamp

import com.melnerex.apiclient.apis.adcamp.models.BaseReq
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

/**
 * Settings of the adcamp client, read by client.EncryptRetrofitClient on every request.
 */
class ApiConfig {
    var isEncrypt: Boolean = false
    var apiHost: String = ""

    /** The base business parameters sent with every request. */
    var createBaseReq: () -> BaseReq? = { null }

    /** Gets every decoded BaseRsp, on the main thread. */
    var responseBodyInterceptor: (BaseRsp<*>) -> Unit = {}

    /** Asked before every request; false answers BaseRspCode.NetWorkUnavailable without a call. */
    var checkNetWork: () -> Boolean = { true }

    companion object {
        val instance = ApiConfig()
    }
}
