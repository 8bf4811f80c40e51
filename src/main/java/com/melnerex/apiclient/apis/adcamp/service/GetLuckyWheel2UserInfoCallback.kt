package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GetLuckyWheel2UserInfoCallback(
    val callback : (BaseRsp<LuckyWheel2UserInfo>) -> Unit
) :Callback<BaseRsp<LuckyWheel2UserInfo>> {
    override fun onResponse(
        call: Call<BaseRsp<LuckyWheel2UserInfo>>,
        response: Response<BaseRsp<LuckyWheel2UserInfo>>
    ) {
        // Retrofit leaves body() null for unsuccessful HTTP statuses, so in that case callback is
        // never invoked.
        response.body()?.run {
            callback(this)
        }
    }

    override fun onFailure(call: Call<BaseRsp<LuckyWheel2UserInfo>>, t: Throwable) {

    }
}
