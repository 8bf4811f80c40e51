/*
 * Adapts a Kotlin lambda to Retrofit's Callback for BaseRsp<Any> responses, passing on only
 * responses with a non-null body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckPhoneCallback(
    private val callback: (rsp: BaseRsp<Any>) -> Unit
) : Callback<BaseRsp<Any>> {
    override fun onResponse(
        call: Call<BaseRsp<Any>>,
        response: Response<BaseRsp<Any>>
    ) {
        val rsp = response.body()
        // Retrofit yields a null body for non-2xx statuses, so such responses never reach the
        // lambda and the caller hears nothing.
        if (rsp != null) {
            callback.invoke(rsp)
        }
    }
    override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
        // Failures are ignored.
    }
}
