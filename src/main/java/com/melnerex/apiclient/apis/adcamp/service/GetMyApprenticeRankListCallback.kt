/*
 * Turns the apprentice rank list response into a single lambda call, once Retrofit has decoded a
 * BaseRsp body for it.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeRankListRsp

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetMyApprenticeRankListCallback(
    private val callback: (data: BaseRsp<GetMyApprenticeRankListRsp>) -> Unit
) : Callback<BaseRsp<GetMyApprenticeRankListRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<GetMyApprenticeRankListRsp>>,
        response: Response<BaseRsp<GetMyApprenticeRankListRsp>>
    ) {
        // An unsuccessful status such as 401 makes body() null, and then the lambda is not called.
        response.body()?.let(callback)
    }

    override fun onFailure(call: Call<BaseRsp<GetMyApprenticeRankListRsp>>, t: Throwable) {

    }
}
