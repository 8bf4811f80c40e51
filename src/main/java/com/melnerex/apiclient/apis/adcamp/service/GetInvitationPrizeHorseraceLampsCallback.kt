package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GetInvitationPrizeHorseraceLampsCallback(
    val callback : (BaseRsp<GetPrizeHorseraceLampsRsp>) -> Unit
) :Callback<BaseRsp<GetPrizeHorseraceLampsRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<GetPrizeHorseraceLampsRsp>>,
        response: Response<BaseRsp<GetPrizeHorseraceLampsRsp>>
    ) {
        // Retrofit leaves body() null for unsuccessful HTTP statuses, so in that case callback is
        // never invoked.
        response.body()?.run {
            callback(this)
        }
    }

    override fun onFailure(call: Call<BaseRsp<GetPrizeHorseraceLampsRsp>>, t: Throwable) {
    }
}
