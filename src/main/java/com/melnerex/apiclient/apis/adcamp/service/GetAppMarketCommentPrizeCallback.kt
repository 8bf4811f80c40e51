/*
 * Bridges the app market comment prize request's Retrofit callback to a lambda, which is called
 * only with a non-null decoded body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetCommentPrizeRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetAppMarketCommentPrizeCallback(private val callback: (BaseRsp<GetCommentPrizeRsp?>) -> Unit) : Callback<BaseRsp<GetCommentPrizeRsp?>> {
    override fun onResponse(call: Call<BaseRsp<GetCommentPrizeRsp?>>, response: Response<BaseRsp<GetCommentPrizeRsp?>>) {
        // An HTTP error status reaches here with a null body.
        val rsp = response.body()
        // That case and an empty body never reach the lambda.
        if (rsp != null) {
            callback(rsp)
        }
    }

    /**
     * Failures are dropped with no notice to the lambda.
     */
    override fun onFailure(call: Call<BaseRsp<GetCommentPrizeRsp?>>, t: Throwable) {
    }
}
