/*
 * Bridges an asynchronous base info request to a lambda that receives a reply only when its body
 * decoded successfully.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserBaseInfoCallback(
    private val callback: (BaseRsp<UserBaseInfoRsp>) -> Unit
) : Callback<BaseRsp<UserBaseInfoRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<UserBaseInfoRsp>>,
        response: Response<BaseRsp<UserBaseInfoRsp>>
    ) {
        // Non-2xx replies have a null body, so nothing is forwarded.
        response.body()?.let(callback)
    }

    /**
     * Failures are dropped, so the lambda is never called for them.
     */
    override fun onFailure(
        call: Call<BaseRsp<UserBaseInfoRsp>>,
        t: Throwable
    ) = Unit
}
