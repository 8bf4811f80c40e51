/*
 * Declares the two incentive video POST endpoints; each sends its request object as the body and
 * returns an unexecuted Retrofit Call.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.*
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Incentive video scores of the adcamp server.
 */
interface IncentiveVideoService {
    @POST("IncentiveVideo/reportScore")
    fun reportScore(@Body req: ReportScoreReq): Call<BaseRsp<ReportScoreRsp>>

    @POST("IncentiveVideo/doubleScore")
    fun doubleScore(@Body req: DoubleScoreReq): Call<BaseRsp<Any>>
}
