package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Enqueues the call. The callback gets the decoded body of a 2xx reply; a non-2xx reply, a network
 * or a conversion error reaches no callback.
 */
internal fun <T> Call<T>.enqueueBody(callback: (T) -> Unit) = enqueue(object : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        response.body()?.let(callback)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
    }
})

/** As enqueueBody, for the success flag of every decoded reply. */
internal fun <T> Call<BaseRsp<T>>.enqueueSuccess(callback: (Boolean) -> Unit) = enqueueBody { callback(it.IsSuccess) }

/** As enqueueBody, for successful replies only. */
internal fun <T> Call<BaseRsp<T>>.enqueueIfSuccess(callback: (BaseRsp<T>) -> Unit) =
    enqueueBody { if (it.IsSuccess) callback(it) }

/** As enqueueBody, for the payload of successful replies only. */
internal fun <T> Call<BaseRsp<T>>.enqueuePayload(callback: (T) -> Unit) =
    enqueueBody { rsp -> rsp.BusParam?.let { if (rsp.IsSuccess) callback(it) } }
