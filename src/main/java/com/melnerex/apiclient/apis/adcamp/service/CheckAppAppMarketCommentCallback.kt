/*
 * Adapts Retrofit's callback interface for the app-market comment check to a plain lambda that
 * receives only the parsed response body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckAppAppMarketCommentRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CheckAppAppMarketCommentCallback(
    private val callback: (BaseRsp<CheckAppAppMarketCommentRsp>) -> Unit
) : Callback<BaseRsp<CheckAppAppMarketCommentRsp>> {

    override fun onResponse(
        call: Call<BaseRsp<CheckAppAppMarketCommentRsp>>,
        response: Response<BaseRsp<CheckAppAppMarketCommentRsp>>
    ) {
        // Retrofit leaves body() null for non-2xx replies or an empty body, so the lambda runs
        // only when a body exists.
        response.body()?.let(callback::invoke)
    }

    /**
     * Network and conversion errors end here, so the lambda is never called for them.
     */
    override fun onFailure(call: Call<BaseRsp<CheckAppAppMarketCommentRsp>>, t: Throwable) {}
}
