/*
 * Adapts Retrofit's Callback to one lambda for the lucky wheel 3 prize info request, passing on
 * only the decoded BaseRsp body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetLuckyWheel3PrizeInfoRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetLuckyWheel3PrizeInfoCallback(
    private val callback: (data: BaseRsp<GetLuckyWheel3PrizeInfoRsp>) -> Unit
) : Callback<BaseRsp<GetLuckyWheel3PrizeInfoRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<GetLuckyWheel3PrizeInfoRsp>>,
        response: Response<BaseRsp<GetLuckyWheel3PrizeInfoRsp>>
    ) {
        // body() is null for any non-2xx status, so a 500 reply never reaches the lambda.
        response.body()?.let(callback)
    }

    override fun onFailure(call: Call<BaseRsp<GetLuckyWheel3PrizeInfoRsp>>, t: Throwable) {

    }
}
