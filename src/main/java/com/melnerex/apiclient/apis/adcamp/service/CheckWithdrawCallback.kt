/*
 * Turns a lambda into a Retrofit callback for the withdrawal check, forwarding only the parsed
 * response body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckWithdrawRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CheckWithdrawCallback(
    private val callback: (BaseRsp<CheckWithdrawRsp>) -> Unit
) : Callback<BaseRsp<CheckWithdrawRsp>> {

    override fun onResponse(
        call: Call<BaseRsp<CheckWithdrawRsp>>,
        response: Response<BaseRsp<CheckWithdrawRsp>>
    ) {
        // Non-2xx replies leave body() null, so the lambda is skipped for them.
        response.body()?.let(callback::invoke)
    }

    /**
     * Errors are discarded, and no callback fires on failure.
     */
    override fun onFailure(call: Call<BaseRsp<CheckWithdrawRsp>>, t: Throwable) {}
}
