/*
 * Lets an asynchronous WeChat login base info request report to a plain lambda, forwarding only
 * replies whose body could be decoded.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WeChatUserBaseInfoCallback(
    private val callback: (BaseRsp<UserBaseInfoRsp>) -> Unit
) : Callback<BaseRsp<UserBaseInfoRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<UserBaseInfoRsp>>,
        response: Response<BaseRsp<UserBaseInfoRsp>>
    ) {
        // When the status is an error, body() is null and the lambda is skipped.
        response.body()?.let(callback)
    }

    /**
     * Network and parsing failures are swallowed, so no result reaches the caller.
     */
    override fun onFailure(
        call: Call<BaseRsp<UserBaseInfoRsp>>,
        t: Throwable
    ) = Unit
}
