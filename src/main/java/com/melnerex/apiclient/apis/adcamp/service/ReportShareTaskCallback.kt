/*
 * Adapts a Retrofit callback for the share task report to a plain lambda that is handed the
 * decoded BaseRsp.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportShareTaskCallback(private val callback: (BaseRsp<Any>) -> Unit) : Callback<BaseRsp<Any>> {

    override fun onResponse(
        call: Call<BaseRsp<Any>>,
        response: Response<BaseRsp<Any>>
    ) {
        // Retrofit calls onResponse for every HTTP reply, but body() is null on non-2xx codes, so
        // the lambda runs only for successful replies.
        response.body()?.let {
            callback.invoke(it)
        }
    }

    override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
    }
}
