/*
 * Wraps the feedback endpoints in callback functions, each through a different enqueue extension
 * chosen by what the callback should receive.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.client.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.models.AddFeelBackReq
import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.FeelBackListReq
import com.melnerex.apiclient.apis.adcamp.models.FeelBackListRsp

object UserFeelBackApi {
    /** A fresh service proxy on every access, on the Retrofit of ApiConfig.instance. */
    val userFeelBackService: UserFeelBackService
        get() = EncryptRetrofitClient.instance!!.getApiRetrofit(ApiConfig.instance).create(UserFeelBackService::class.java)

    /**
     * The callback gets the whole BaseRsp<Any> envelope, handed over by enqueueIfSuccess.
     */
    fun addFeelBack(req: AddFeelBackReq, callback: (BaseRsp<Any>) -> Unit) =
        userFeelBackService.addFeelBack(req).enqueueIfSuccess(callback)

    /**
     * A paged reply has no single payload, so enqueueBody passes the whole BasePageRsp envelope.
     */
    fun getFeelBackList(req: FeelBackListReq, callback: (BasePageRsp<FeelBackListRsp>) -> Unit) =
        userFeelBackService.getFeelBackList(req).enqueueBody(callback)

    /**
     * Only the Int payload of BaseRsp<Int> reaches the callback.
     */
    fun getFeelBackNotReadCount(callback: (Int) -> Unit) =
        userFeelBackService.getFeelBackNotReadCount().enqueuePayload(callback)
}
