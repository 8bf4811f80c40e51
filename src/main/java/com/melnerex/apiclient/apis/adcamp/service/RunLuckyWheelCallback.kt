/*
 * Converts Retrofit's Callback for a lucky wheel spin into a single lambda taking the BaseRsp of
 * RunLuckyWheelRsp, so callers can use enqueue without writing a Callback.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RunLuckyWheelCallback(private val callback: (BaseRsp<RunLuckyWheelRsp>) -> Unit) : Callback<BaseRsp<RunLuckyWheelRsp>> {

    override fun onResponse(
        call: Call<BaseRsp<RunLuckyWheelRsp>>,
        response: Response<BaseRsp<RunLuckyWheelRsp>>
    ) {
        // Error statuses still arrive here, but their body() is null, so only a decoded body is
        // passed on.
        response.body()?.let {
            callback.invoke(it)
        }
    }

    override fun onFailure(call: Call<BaseRsp<RunLuckyWheelRsp>>, t: Throwable) {
    }
}
