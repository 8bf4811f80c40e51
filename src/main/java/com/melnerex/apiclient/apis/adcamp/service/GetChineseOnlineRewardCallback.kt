/*
 * Bridges Retrofit's asynchronous callback for the Chinese online reward request to a plain Kotlin
 * function, passing each decoded BaseRsp body straight to callback.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetChineseOnlineRewardRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GetChineseOnlineRewardCallback(
    val callback : (BaseRsp<GetChineseOnlineRewardRsp>) -> Unit
) :Callback<BaseRsp<GetChineseOnlineRewardRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<GetChineseOnlineRewardRsp>>,
        response: Response<BaseRsp<GetChineseOnlineRewardRsp>>
    ) {
        // Retrofit leaves body() null for unsuccessful HTTP statuses, so in that case callback is
        // never invoked.
        response.body()?.run {
            callback(this)
        }
    }

    override fun onFailure(call: Call<BaseRsp<GetChineseOnlineRewardRsp>>, t: Throwable) {

    }
}
