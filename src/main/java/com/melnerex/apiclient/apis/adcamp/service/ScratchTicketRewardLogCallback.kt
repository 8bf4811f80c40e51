/*
 * Wraps a lambda as the Retrofit callback for the paged scratch ticket reward log, so an enqueued
 * call delivers its BasePageRsp of ScratchTicketRewardLog entries straight to caller code.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ScratchTicketRewardLogCallback(private val callback: (BasePageRsp<ScratchTicketRewardLog>) -> Unit) : Callback<BasePageRsp<ScratchTicketRewardLog>> {

    override fun onResponse(
        call: Call<BasePageRsp<ScratchTicketRewardLog>>,
        response: Response<BasePageRsp<ScratchTicketRewardLog>>
    ) {
        // Only a present body reaches the lambda; on non-2xx statuses body() is null and the
        // response is dropped here.
        response.body()?.let {
            callback.invoke(it)
        }
    }

    override fun onFailure(call: Call<BasePageRsp<ScratchTicketRewardLog>>, t: Throwable) {
    }
}
