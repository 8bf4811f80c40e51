/*
 * Turns a Retrofit callback into a lambda call that fires only when the response carries a parsed
 * body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WelcomeAwardCallback(
    private val callback: (BaseRsp<Any>) -> Unit
) : Callback<BaseRsp<Any>> {

    override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
        // Without a body, as with any non-2xx response, the lambda is never called.
        response.body()?.let { callback(it) }
    }

    override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
        // Failures are ignored.
    }

}
