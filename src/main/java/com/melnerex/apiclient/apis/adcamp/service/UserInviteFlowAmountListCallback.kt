/*
 * Bridges Retrofit's asynchronous Callback for the invite flow list to a Kotlin lambda; it shares
 * the response type used by the plain flow list callback.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Only the class differs from the plain flow list callback, so each enqueue site picks its own
 * type.
 */
class UserInviteFlowAmountListCallback(
    private val callback: (BasePageRsp<UserFlowAmountListRsp>) -> Unit
) : Callback<BasePageRsp<UserFlowAmountListRsp>> {
    override fun onResponse(call: Call<BasePageRsp<UserFlowAmountListRsp>>, response: Response<BasePageRsp<UserFlowAmountListRsp>>) {
        // A null body from an error status or empty reply means the lambda is not called.
        response.body()?.let {
            callback(it)
        }
    }

    override fun onFailure(call: Call<BasePageRsp<UserFlowAmountListRsp>>, t: Throwable) {

    }
}
