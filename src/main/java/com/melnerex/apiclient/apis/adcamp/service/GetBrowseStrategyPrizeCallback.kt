/*
 * Feeds the browse strategy prize response from Retrofit into a lambda, skipping responses without
 * a decoded body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetBrowseStrategyPrizeRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetBrowseStrategyPrizeCallback(private val callback: (BaseRsp<GetBrowseStrategyPrizeRsp?>) -> Unit) : Callback<BaseRsp<GetBrowseStrategyPrizeRsp?>> {
    override fun onResponse(call: Call<BaseRsp<GetBrowseStrategyPrizeRsp?>>, response: Response<BaseRsp<GetBrowseStrategyPrizeRsp?>>) {
        // Error statuses also arrive here, and their body() is null.
        val rsp = response.body()
        // The lambda only sees responses that decoded to a body, and nothing is passed otherwise.
        if (rsp != null) {
            callback(rsp)
        }
    }

    /**
     * Network or parse failures are discarded without calling the lambda.
     */
    override fun onFailure(call: Call<BaseRsp<GetBrowseStrategyPrizeRsp?>>, t: Throwable) {
    }
}
