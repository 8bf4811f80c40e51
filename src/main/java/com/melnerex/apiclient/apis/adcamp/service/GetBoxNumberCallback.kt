/*
 * Turns a lambda into the Retrofit callback for the box number request, passing it only non-null
 * response bodies.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.BoxNumberDTO

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetBoxNumberCallback(private val callback: (BaseRsp<BoxNumberDTO?>) -> Unit) : Callback<BaseRsp<BoxNumberDTO?>> {
    override fun onResponse(call: Call<BaseRsp<BoxNumberDTO?>>, response: Response<BaseRsp<BoxNumberDTO?>>) {
        // body() is null on unsuccessful statuses.
        val rsp = response.body()
        // The caller is not told when the body is missing.
        if (rsp != null) {
            callback(rsp)
        }
    }

    /**
     * Errors are ignored, so the lambda is never run.
     */
    override fun onFailure(call: Call<BaseRsp<BoxNumberDTO?>>, t: Throwable) {
    }
}
