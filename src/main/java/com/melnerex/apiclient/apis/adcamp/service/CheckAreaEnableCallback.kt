/*
 * Adapts a Kotlin lambda to Retrofit's Callback for checkAreaEnable results, giving the lambda the
 * BaseRsp<CheckAreaEnableRsp> exactly as parsed, with no further checks on its fields.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckAreaEnableRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckAreaEnableCallback(
    private val callback: (rsp: BaseRsp<CheckAreaEnableRsp>) -> Unit
) : Callback<BaseRsp<CheckAreaEnableRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<CheckAreaEnableRsp>>,
        response: Response<BaseRsp<CheckAreaEnableRsp>>
    ) {
        val rsp = response.body()
        // Retrofit yields a null body for non-2xx statuses, so such responses are dropped here and
        // the lambda is never invoked for them.
        if (rsp != null) {
            callback.invoke(rsp)
        }
    }
    override fun onFailure(call: Call<BaseRsp<CheckAreaEnableRsp>>, t: Throwable) {
        // Failures are ignored.
    }
}
