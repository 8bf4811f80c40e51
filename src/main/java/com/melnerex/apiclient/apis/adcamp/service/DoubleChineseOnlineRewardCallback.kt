/*
 * Forwards the untyped response body of the online-reward doubling call to a lambda.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DoubleChineseOnlineRewardCallback(
    private val callback: (BaseRsp<Any>) -> Unit
) : Callback<BaseRsp<Any>> {

    override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
        // The lambda runs only when a body exists, not for non-2xx replies.
        response.body()?.let(callback::invoke)
    }

    /**
     * Failures are dropped without calling the lambda.
     */
    override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {}
}
