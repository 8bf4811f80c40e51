/*
 * Bridges Retrofit's asynchronous callback for the bask-income task completion check to a single
 * lambda taking the parsed response body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckUserCompleteBaskIncomeTaskRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CheckUserCompleteBaskIncomeTaskCallback(
    private val callback: (BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>) -> Unit
) : Callback<BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>> {

    override fun onResponse(
        call: Call<BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>>,
        response: Response<BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>>
    ) {
        // Only a non-null body reaches the lambda, and Retrofit returns null here for non-2xx
        // statuses.
        response.body()?.let(callback::invoke)
    }

    /**
     * Transport or parsing errors are ignored, so the lambda is not invoked and nothing is
     * reported.
     */
    override fun onFailure(call: Call<BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>>, t: Throwable) {}
}
