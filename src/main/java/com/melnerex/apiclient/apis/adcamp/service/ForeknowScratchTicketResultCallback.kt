/*
 * Wraps a lambda as the Retrofit callback for the scratch-ticket result request, forwarding a
 * response only when it has a decoded body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForeknowScratchTicketResultCallback(private val callback: (BaseRsp<ForeknowScratchTicketResultRsp?>) -> Unit) : Callback<BaseRsp<ForeknowScratchTicketResultRsp?>> {
    override fun onResponse(call: Call<BaseRsp<ForeknowScratchTicketResultRsp?>>, response: Response<BaseRsp<ForeknowScratchTicketResultRsp?>>) {
        // body() is null for non-2xx statuses or an empty payload.
        val rsp = response.body()
        // The lambda fires only on this path, so the caller hears nothing otherwise.
        if (rsp != null) {
            callback(rsp)
        }
    }

    /**
     * Transport failures are swallowed, and the lambda stays uncalled.
     */
    override fun onFailure(call: Call<BaseRsp<ForeknowScratchTicketResultRsp?>>, t: Throwable) {
    }
}
