/*
 * Adapts a Retrofit callback for the luck wheel 3 prize request to a plain lambda, which receives
 * only non-null response bodies.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckWheel3UserPrize

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FetchLuckWheel3PrizeCallback(private val callback: (BaseRsp<LuckWheel3UserPrize?>) -> Unit) : Callback<BaseRsp<LuckWheel3UserPrize?>> {
    override fun onResponse(call: Call<BaseRsp<LuckWheel3UserPrize?>>, response: Response<BaseRsp<LuckWheel3UserPrize?>>) {
        // Retrofit calls onResponse for error statuses too, where body() is null.
        val rsp = response.body()
        // A null body skips the lambda silently.
        if (rsp != null) {
            callback(rsp)
        }
    }

    /**
     * Network or conversion errors end here, and the lambda is never called.
     */
    override fun onFailure(call: Call<BaseRsp<LuckWheel3UserPrize?>>, t: Throwable) {
    }
}
