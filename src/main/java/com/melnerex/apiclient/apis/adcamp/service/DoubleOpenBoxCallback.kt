/*
 * Adapts a lambda to Retrofit's callback for the box-opening doubling call, passing on only the
 * parsed response body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.DoubleOpenBoxRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DoubleOpenBoxCallback(
    private val callback: (BaseRsp<DoubleOpenBoxRsp>) -> Unit
) : Callback<BaseRsp<DoubleOpenBoxRsp>> {

    override fun onResponse(call: Call<BaseRsp<DoubleOpenBoxRsp>>, response: Response<BaseRsp<DoubleOpenBoxRsp>>) {
        // A null body, which Retrofit gives for non-2xx replies, skips the lambda.
        response.body()?.let(callback::invoke)
    }

    /**
     * Network and conversion failures are ignored, and the lambda is never called.
     */
    override fun onFailure(call: Call<BaseRsp<DoubleOpenBoxRsp>>, t: Throwable) {}
}
