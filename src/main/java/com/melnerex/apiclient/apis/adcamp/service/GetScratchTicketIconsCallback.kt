/*
 * Feeds each decoded scratch ticket icons BaseRsp body from Retrofit's onResponse into the lambda
 * given at construction.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetScratchTicketIconsRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetScratchTicketIconsCallback(
    private val callback: (data: BaseRsp<GetScratchTicketIconsRsp>) -> Unit
) : Callback<BaseRsp<GetScratchTicketIconsRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<GetScratchTicketIconsRsp>>,
        response: Response<BaseRsp<GetScratchTicketIconsRsp>>
    ) {
        // A non-2xx status gives a null body(), so in that case the lambda is skipped.
        response.body()?.let(callback)
    }

    override fun onFailure(call: Call<BaseRsp<GetScratchTicketIconsRsp>>, t: Throwable) {

    }
}
