/*
 * Wraps a lambda as a Retrofit callback for the newbie-task completion check, passing on only the
 * deserialized response body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckNewbieTaskCompletedRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CheckNewbieTaskCompletedCallback(
    private val callback: (BaseRsp<CheckNewbieTaskCompletedRsp>) -> Unit
) : Callback<BaseRsp<CheckNewbieTaskCompletedRsp>> {

    override fun onResponse(
        call: Call<BaseRsp<CheckNewbieTaskCompletedRsp>>,
        response: Response<BaseRsp<CheckNewbieTaskCompletedRsp>>
    ) {
        // A reply without a body, such as a non-2xx status, calls nothing, so the lambda sees only
        // parsed bodies.
        response.body()?.let(callback::invoke)
    }

    /**
     * Failures are swallowed, and the caller gets no signal that the request ended.
     */
    override fun onFailure(call: Call<BaseRsp<CheckNewbieTaskCompletedRsp>>, t: Throwable) {}
}
