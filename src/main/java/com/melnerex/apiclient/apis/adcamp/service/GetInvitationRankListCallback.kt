package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetInvitationRankListRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GetInvitationRankListCallback(
    val callback : (BaseRsp<GetInvitationRankListRsp>) -> Unit
) :Callback<BaseRsp<GetInvitationRankListRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<GetInvitationRankListRsp>>,
        response: Response<BaseRsp<GetInvitationRankListRsp>>
    ) {
        // Retrofit leaves body() null for unsuccessful HTTP statuses, so in that case callback is
        // never invoked.
        response.body()?.run {
            callback(this)
        }
    }

    override fun onFailure(call: Call<BaseRsp<GetInvitationRankListRsp>>, t: Throwable) {
    }
}
