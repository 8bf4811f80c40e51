/*
 * Adapts a function to Retrofit's Callback for the newbie-reward call, handing over only a parsed
 * body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReceiveNewbieTaskRewardCallback(
    private val callback: (BaseRsp<Any>) -> Unit
): Callback<BaseRsp<Any>> {
    override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
        // A null body, as on non-2xx statuses, skips the function.
        response.body()?.let(callback)
    }

    override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
    }
}
