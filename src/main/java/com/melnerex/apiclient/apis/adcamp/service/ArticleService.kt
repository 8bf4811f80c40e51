/*
 * Call-only interface for Article/ paths; ArticleApi enqueues doubleReward and executes the other
 * two synchronously inside withContext(Dispatchers.IO).
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.*
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Article reading rewards of the adcamp server.
 */
interface ArticleService {
    @POST("Article/doubleReward")
    fun doubleReward(@Body req: DoubleRewardReq): Call<BaseRsp<Any>>

    /**
     * ArticleApi builds this body from four arguments: type, id, category type, duration.
     */
    @POST("Article/receiveBrowserReward")
    fun receiveBrowserReward(@Body req: ReceiveBrowserRewardReq): Call<BaseRsp<ReceiveBrowserRewardRsp>>

    @POST("Article/reportBrowsingHistory")
    fun reportBrowsingHistory(@Body req: ReportBrowsingHistoryReq): Call<BaseRsp<ReportBrowsingHistoryRsp>>
}
