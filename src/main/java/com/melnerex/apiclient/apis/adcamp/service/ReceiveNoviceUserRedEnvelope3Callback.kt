/*
 * Adapts a Retrofit callback for the third red-envelope request to a lambda typed to its response
 * model.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.ReceiveNoviceUserRedEnvelopeRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReceiveNoviceUserRedEnvelope3Callback(private val callback: (BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>) -> Unit) :
    Callback<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>> {
    override fun onResponse(call: Call<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>, response: Response<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>) {
        // Only a non-null body reaches the lambda; an unsuccessful status code yields no call.
        response.body()?.let { callback(it) }
    }

    /**
     * Network and conversion errors land here; the lambda is not invoked for them.
     */
    override fun onFailure(call: Call<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>, t: Throwable) {
        // Failures are ignored.
    }
}
