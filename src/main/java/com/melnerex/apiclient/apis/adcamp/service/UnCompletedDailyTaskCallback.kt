/*
 * Delivers the uncompleted-daily-task response from an enqueued Retrofit call to a lambda, as the
 * callback-style counterpart of unCompletedDailyTask.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetDailyTaskDTO
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 查询客户端未完成的日常任务列表
 */
class UnCompletedDailyTaskCallback (private val callback: (BaseRsp<GetDailyTaskDTO>)->Unit): Callback<BaseRsp<GetDailyTaskDTO>> {
    override fun onResponse(
        call: Call<BaseRsp<GetDailyTaskDTO>>,
        response: Response<BaseRsp<GetDailyTaskDTO>>,
    ) {
        // A null body, as on non-2xx statuses, ends the call without invoking the lambda.
        val rsp = response.body() ?: return
        callback.invoke(rsp)
    }

    override fun onFailure(call: Call<BaseRsp<GetDailyTaskDTO>>, t: Throwable) {
    }

}
