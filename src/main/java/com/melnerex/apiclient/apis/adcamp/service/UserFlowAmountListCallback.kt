/*
 * Bridges Retrofit's asynchronous Callback for the paged user flow list to a Kotlin lambda, so
 * callers can enqueue the call without blocking.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The lambda receives the whole paged wrapper, not just the list items.
 */
class UserFlowAmountListCallback(
    private val callback: (BasePageRsp<UserFlowAmountListRsp>) -> Unit
) : Callback<BasePageRsp<UserFlowAmountListRsp>> {
    override fun onResponse(call: Call<BasePageRsp<UserFlowAmountListRsp>>, response: Response<BasePageRsp<UserFlowAmountListRsp>>) {
        // Retrofit reports error statuses through onResponse with a null body, so the lambda fires
        // only when a page was decoded.
        response.body()?.let {
            callback(it)
        }
    }

    override fun onFailure(call: Call<BasePageRsp<UserFlowAmountListRsp>>, t: Throwable) {

    }
}
