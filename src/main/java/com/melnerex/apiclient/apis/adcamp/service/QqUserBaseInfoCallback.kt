/*
 * Adapts a Retrofit asynchronous callback for QQ login base info to a plain lambda that only sees
 * successfully decoded bodies.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QqUserBaseInfoCallback(
    private val callback: (BaseRsp<UserBaseInfoRsp>) -> Unit
) : Callback<BaseRsp<UserBaseInfoRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<UserBaseInfoRsp>>,
        response: Response<BaseRsp<UserBaseInfoRsp>>
    ) {
        // On non-2xx replies body() is null, so the lambda is skipped.
        response.body()?.let(callback)
    }

    /**
     * Network and conversion errors are discarded here, so the caller hears nothing.
     */
    override fun onFailure(
        call: Call<BaseRsp<UserBaseInfoRsp>>,
        t: Throwable
    ) = Unit
}
