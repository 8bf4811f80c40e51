/*
 * Wraps the horserace lamps request in a Retrofit Callback that hands each decoded BaseRsp body to
 * the caller's lambda.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetLuckyWheelPrizeHorseraceLampsCallback(
    private val callback: (data: BaseRsp<GetPrizeHorseraceLampsRsp>) -> Unit
) : Callback<BaseRsp<GetPrizeHorseraceLampsRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<GetPrizeHorseraceLampsRsp>>,
        response: Response<BaseRsp<GetPrizeHorseraceLampsRsp>>
    ) {
        // The safe call skips the lambda whenever Retrofit yields no body, as with a 404 or 503
        // status.
        response.body()?.let(callback)
    }

    override fun onFailure(call: Call<BaseRsp<GetPrizeHorseraceLampsRsp>>, t: Throwable) {

    }
}
