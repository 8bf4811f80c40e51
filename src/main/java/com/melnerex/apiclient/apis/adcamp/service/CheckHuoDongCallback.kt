/*
 * Adapts a Kotlin lambda to Retrofit's Callback for checkHuoDong results, giving the lambda the
 * BaseRsp<CheckHuoDongRsp> exactly as parsed, with no further checks on its fields.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckHuoDongRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckHuoDongCallback(
    private val callback: (rsp: BaseRsp<CheckHuoDongRsp>) -> Unit
) : Callback<BaseRsp<CheckHuoDongRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<CheckHuoDongRsp>>,
        response: Response<BaseRsp<CheckHuoDongRsp>>
    ) {
        val rsp = response.body()
        // Retrofit yields a null body for non-2xx statuses, so such responses are dropped here and
        // the lambda is never invoked for them.
        if (rsp != null) {
            callback.invoke(rsp)
        }
    }
    override fun onFailure(call: Call<BaseRsp<CheckHuoDongRsp>>, t: Throwable) {
        // Failures are ignored.
    }
}
