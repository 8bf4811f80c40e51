/*
 * Bridges Retrofit's asynchronous Callback for the login user-info call to a single Kotlin lambda
 * that receives the decoded response.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Pass an instance to Call.enqueue so the reply arrives here instead of blocking the caller.
 */
class UserBaseInfoLoginCallback(
    private val callback: (BaseRsp<UserBaseInfoRsp>) -> Unit
) : Callback<BaseRsp<UserBaseInfoRsp>> {
    override fun onResponse(call: Call<BaseRsp<UserBaseInfoRsp>>, response: Response<BaseRsp<UserBaseInfoRsp>>) {
        // A null body, from a non-2xx status or empty reply, skips the lambda.
        response.body()?.let {
            callback(it)
        }
    }

    override fun onFailure(call: Call<BaseRsp<UserBaseInfoRsp>>, t: Throwable) {

    }
}
