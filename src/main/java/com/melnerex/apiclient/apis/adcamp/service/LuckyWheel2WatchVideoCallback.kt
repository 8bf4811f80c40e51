/*
 * Adapts Retrofit's asynchronous Callback for the watch-video call to a plain function that
 * receives only the parsed body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LuckyWheel2WatchVideoCallback(
    private val callback: (BaseRsp<LuckyWheel2UserInfo>) -> Unit
): Callback<BaseRsp<LuckyWheel2UserInfo>> {
    override fun onResponse(
        call: Call<BaseRsp<LuckyWheel2UserInfo>>,
        response: Response<BaseRsp<LuckyWheel2UserInfo>>
    ) {
        // Retrofit calls onResponse for every HTTP status, but body() is null for non-2xx, so the
        // function then is not invoked.
        response.body()?.let(callback)
    }

    override fun onFailure(call: Call<BaseRsp<LuckyWheel2UserInfo>>, t: Throwable) {
    }
}
