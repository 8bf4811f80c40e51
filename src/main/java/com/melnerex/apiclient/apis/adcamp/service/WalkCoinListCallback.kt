/*
 * Hands the walking-coin list from an enqueued Retrofit call to a lambda, mirroring the suspend
 * walkCoinList but without coroutines.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetWalkCoinListRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 走路领取的金币列表
 */
class WalkCoinListCallback (private val callback: (BaseRsp<GetWalkCoinListRsp>)->Unit): Callback<BaseRsp<GetWalkCoinListRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<GetWalkCoinListRsp>>,
        response: Response<BaseRsp<GetWalkCoinListRsp>>,
    ) {
        // Error statuses or empty bodies give null, so the lambda runs only with a parsed list.
        val rsp = response.body() ?: return
        callback.invoke(rsp)
    }

    override fun onFailure(call: Call<BaseRsp<GetWalkCoinListRsp>>, t: Throwable) {
    }

}
