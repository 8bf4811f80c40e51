/*
 * Turns a function into a Retrofit Callback for the scratch-ticket call, passing it the parsed
 * response body when one exists.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OpenScratchTicketCallback(
    private val callback: (BaseRsp<OpenScratchTicketRsp>) -> Unit
): Callback<BaseRsp<OpenScratchTicketRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<OpenScratchTicketRsp>>,
        response: Response<BaseRsp<OpenScratchTicketRsp>>
    ) {
        // body() is null on non-2xx statuses or an empty body, and in that case the function is
        // never called.
        response.body()?.let(callback)
    }

    override fun onFailure(call: Call<BaseRsp<OpenScratchTicketRsp>>, t: Throwable) {
    }
}
