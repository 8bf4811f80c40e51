/*
 * Wraps a function as a Retrofit Callback for the open-box call, so callers handle the parsed body
 * only.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.OpenBoxRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OpenBoxCallback(
    private val callback: (BaseRsp<OpenBoxRsp>) -> Unit
): Callback<BaseRsp<OpenBoxRsp>> {
    override fun onResponse(call: Call<BaseRsp<OpenBoxRsp>>, response: Response<BaseRsp<OpenBoxRsp>>) {
        // Only a non-null body, which Retrofit gives for 2xx statuses, reaches the function.
        response.body()?.let(callback)
    }
    override fun onFailure(call: Call<BaseRsp<OpenBoxRsp>>, t: Throwable) {}
}
