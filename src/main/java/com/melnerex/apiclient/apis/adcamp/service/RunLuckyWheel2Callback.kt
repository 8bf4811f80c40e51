/*
 * Bridges Retrofit's asynchronous callback for the second lucky wheel spin to a Kotlin lambda that
 * receives the BaseRsp wrapping LuckyWheel2Rsp.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2Rsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RunLuckyWheel2Callback(private val callback: (BaseRsp<LuckyWheel2Rsp>) -> Unit) : Callback<BaseRsp<LuckyWheel2Rsp>> {

    override fun onResponse(
        call: Call<BaseRsp<LuckyWheel2Rsp>>,
        response: Response<BaseRsp<LuckyWheel2Rsp>>
    ) {
        // The let guard means a null body, which Retrofit gives for unsuccessful status codes,
        // never reaches the lambda.
        response.body()?.let {
            callback.invoke(it)
        }
    }

    override fun onFailure(call: Call<BaseRsp<LuckyWheel2Rsp>>, t: Throwable) {
    }
}
