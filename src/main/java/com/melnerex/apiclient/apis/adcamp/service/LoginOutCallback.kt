/*
 * Adapts an asynchronous Retrofit reply carrying an untyped BaseRsp to a plain Kotlin lambda,
 * passing on only decoded bodies.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginOutCallback(
    private val callback: (BaseRsp<Any>) -> Unit
) : Callback<BaseRsp<Any>> {
    override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
        // Retrofit calls this for error statuses too, but body() is then null, so the lambda runs
        // only for a successful decoded reply.
        response.body()?.let {
            callback(it)
        }
    }

    override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {

    }
}
