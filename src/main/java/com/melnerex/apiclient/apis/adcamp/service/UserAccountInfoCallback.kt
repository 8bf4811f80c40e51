/*
 * Turns a lambda into a Retrofit callback for account info that forwards decoded bodies and drops
 * every other outcome without notice.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserAccountInfoRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserAccountInfoCallback(
    private val callback: (BaseRsp<UserAccountInfoRsp>) -> Unit
) : Callback<BaseRsp<UserAccountInfoRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<UserAccountInfoRsp>>,
        response: Response<BaseRsp<UserAccountInfoRsp>>
    ) {
        // A null body, as on an error status, skips the lambda.
        response.body()?.let(callback)
    }

    /**
     * Transport and conversion failures end here, so the caller is not notified.
     */
    override fun onFailure(
        call: Call<BaseRsp<UserAccountInfoRsp>>,
        t: Throwable
    ) = Unit
}
