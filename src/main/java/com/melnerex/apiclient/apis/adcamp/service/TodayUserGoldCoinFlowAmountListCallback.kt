/*
 * Wraps a lambda as a Retrofit callback for today's gold coin flow amount list, passing on only
 * replies whose body decoded, and staying silent otherwise.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TodayUserGoldCoinFlowAmountListCallback(
    private val callback: (BaseRsp<List<UserGoldCoinFlowAmountListRsp>>) -> Unit
) : Callback<BaseRsp<List<UserGoldCoinFlowAmountListRsp>>> {
    override fun onResponse(
        call: Call<BaseRsp<List<UserGoldCoinFlowAmountListRsp>>>,
        response: Response<BaseRsp<List<UserGoldCoinFlowAmountListRsp>>>
    ) {
        // An error status leaves body() null, and then the lambda does not run.
        response.body()?.let(callback)
    }

    /**
     * Failures such as lost connections or bad JSON are ignored, so the lambda never runs.
     */
    override fun onFailure(
        call: Call<BaseRsp<List<UserGoldCoinFlowAmountListRsp>>>,
        t: Throwable
    ) = Unit
}
