/*
 * Forwards the paged lucky-wheel reward log from an enqueued Retrofit call to a lambda. Retrofit
 * invokes onResponse for every HTTP reply, including error statuses.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheelRewardLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 分页获取转盘日志
 */
class LuckyWheel2LogCallback (private val callback: (BasePageRsp<LuckyWheelRewardLog>)->Unit): Callback<BasePageRsp<LuckyWheelRewardLog>> {
    override fun onResponse(
        call: Call<BasePageRsp<LuckyWheelRewardLog>>,
        response: Response<BasePageRsp<LuckyWheelRewardLog>>,
    ) {
        // Error statuses leave body() null, so only successfully parsed pages are passed on.
        val rsp = response.body() ?: return
        callback.invoke(rsp)
    }

    override fun onFailure(call: Call<BasePageRsp<LuckyWheelRewardLog>>, t: Throwable) {
    }

}
