/*
 * Bridges Retrofit's asynchronous Callback for the paged gold coin flow list to a Kotlin lambda,
 * so callers can enqueue the call without blocking.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The lambda receives the whole paged wrapper, not just the list items.
 */
class UserGoldCoinFlowAmountListCallback(
    private val callback: (BasePageRsp<UserGoldCoinFlowAmountListRsp>) -> Unit
) : Callback<BasePageRsp<UserGoldCoinFlowAmountListRsp>> {
    override fun onResponse(call: Call<BasePageRsp<UserGoldCoinFlowAmountListRsp>>, response: Response<BasePageRsp<UserGoldCoinFlowAmountListRsp>>) {
        // Retrofit reports error statuses through onResponse with a null body, so the lambda fires
        // only after a page has been decoded.
        response.body()?.let {
            callback(it)
        }
    }

    override fun onFailure(call: Call<BasePageRsp<UserGoldCoinFlowAmountListRsp>>, t: Throwable) {

    }
}
