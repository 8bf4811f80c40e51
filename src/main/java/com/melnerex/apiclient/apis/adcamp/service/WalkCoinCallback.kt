/*
 * Passes the walk-coin claim response body from an asynchronous Retrofit call to a lambda.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalkCoinCallback (private val callback: (BaseRsp<Any>)->Unit): Callback<BaseRsp<Any>> {
    override fun onResponse(
        call: Call<BaseRsp<Any>>,
        response: Response<BaseRsp<Any>>,
    ) {
        // Non-2xx or empty replies yield null here and are dropped.
        val rsp = response.body() ?: return
        callback.invoke(rsp)
    }

    override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
    }

}
