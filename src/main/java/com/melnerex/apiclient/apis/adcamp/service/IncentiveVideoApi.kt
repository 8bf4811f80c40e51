/*
 * Gives the incentive video endpoints a callback form: each function builds an
 * IncentiveVideoService proxy and hands its Call to an enqueue extension.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.client.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.models.DoubleScoreReq
import com.melnerex.apiclient.apis.adcamp.models.ReportScoreReq
import com.melnerex.apiclient.apis.adcamp.models.ReportScoreRsp

object IncentiveVideoApi {
    /** A fresh service proxy on every access, on the Retrofit of ApiConfig.instance. */
    val incentiveVideoService: IncentiveVideoService
        get() = EncryptRetrofitClient.instance!!.getApiRetrofit(ApiConfig.instance).create(IncentiveVideoService::class.java)

    /**
     * The callback takes the ReportScoreRsp payload rather than the BaseRsp envelope.
     */
    fun reportScore(req: ReportScoreReq, callback: (ReportScoreRsp) -> Unit) =
        incentiveVideoService.reportScore(req).enqueuePayload(callback)

    /**
     * doubleScore's reply payload is Any, so the callback gets a Boolean from enqueueSuccess.
     */
    fun doubleScore(req: DoubleScoreReq, callback: (Boolean) -> Unit) =
        incentiveVideoService.doubleScore(req).enqueueSuccess(callback)
}
