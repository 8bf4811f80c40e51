/*
 * Forwards the withdrawal-record marquee response from an enqueued Retrofit call to a lambda, as
 * the callback form of withdrawRecordHorseraceLamps.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetWithdrawRecordHorseraceLampsRsp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 获取提现记录跑马灯
 */
class WithdrawRecordHorseraceLampsCallback (private val callback: (BaseRsp<GetWithdrawRecordHorseraceLampsRsp>)->Unit): Callback<BaseRsp<GetWithdrawRecordHorseraceLampsRsp>> {
    override fun onResponse(
        call: Call<BaseRsp<GetWithdrawRecordHorseraceLampsRsp>>,
        response: Response<BaseRsp<GetWithdrawRecordHorseraceLampsRsp>>,
    ) {
        // Retrofit reports error statuses through onResponse with a null body, and returning here
        // keeps them from the lambda.
        val rsp = response.body() ?: return
        callback.invoke(rsp)
    }

    override fun onFailure(call: Call<BaseRsp<GetWithdrawRecordHorseraceLampsRsp>>, t: Throwable) {
    }

}
