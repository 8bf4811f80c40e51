/*
 * Adapts Retrofit's asynchronous callback for the incentive-ad record call to a lambda that takes
 * the response body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 插入间隔激励广告观看记录
 */
class InsertIntervalIncentiveVideoRecordCallback (private val callback: (BaseRsp<Any>)->Unit): Callback<BaseRsp<Any>> {
    override fun onResponse(
        call: Call<BaseRsp<Any>>,
        response: Response<BaseRsp<Any>>,
    ) {
        // Non-2xx or empty responses have a null body and never reach the lambda.
        val rsp = response.body() ?: return
        callback.invoke(rsp)
    }

    override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
    }

}
