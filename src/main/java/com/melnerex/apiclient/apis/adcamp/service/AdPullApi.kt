/*
 * Callback wrapper over a fresh AdPullService proxy per call.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.client.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdReq
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdRsp

object AdPullApi {
    /** A fresh service proxy on every access, on the Retrofit of ApiConfig.instance. */
    val adPullService: AdPullService
        get() = EncryptRetrofitClient.instance!!.getApiRetrofit(ApiConfig.instance).create(AdPullService::class.java)

    /**
     * enqueueBody passes every decoded envelope, failed or not, so check IsSuccess, and BusParam
     * may be null; a network error calls nothing.
     */
    fun getH5AdV2(req: GetH5AdReq, callback: (BaseRsp<List<GetH5AdRsp>>) -> Unit) =
        adPullService.getH5AdV2(req).enqueueBody(callback)
}
