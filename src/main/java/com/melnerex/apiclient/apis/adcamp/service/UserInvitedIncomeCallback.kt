/*
 * Bridges Retrofit's asynchronous Callback for the invited-income call to a Kotlin lambda, letting
 * callers enqueue the request instead of executing it synchronously.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetUserInvitedIncomeRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The lambda receives the BaseRsp wrapper, so callers read the income payload from it themselves.
 */
class UserInvitedIncomeCallback(
    private val callback: (BaseRsp<GetUserInvitedIncomeRsp>) -> Unit
) : Callback<BaseRsp<GetUserInvitedIncomeRsp>> {
    override fun onResponse(call: Call<BaseRsp<GetUserInvitedIncomeRsp>>, response: Response<BaseRsp<GetUserInvitedIncomeRsp>>) {
        // Retrofit gives a null body for non-2xx statuses, so the lambda runs only after a
        // successful decode.
        response.body()?.let {
            callback(it)
        }
    }

    override fun onFailure(call: Call<BaseRsp<GetUserInvitedIncomeRsp>>, t: Throwable) {

    }
}
