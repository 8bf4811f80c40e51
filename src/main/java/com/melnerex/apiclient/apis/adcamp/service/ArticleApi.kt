/*
 * Wraps ArticleService: doubleReward enqueues and hands each decoded 2xx envelope to its callback,
 * while the suspend functions build the request model from their arguments and run the call
 * blocking on Dispatchers.IO.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.client.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.DoubleRewardReq
import com.melnerex.apiclient.apis.adcamp.models.ReceiveBrowserRewardReq
import com.melnerex.apiclient.apis.adcamp.models.ReceiveBrowserRewardRsp
import com.melnerex.apiclient.apis.adcamp.models.ReportBrowsingHistoryReq
import com.melnerex.apiclient.apis.adcamp.models.ReportBrowsingHistoryRsp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ArticleApi {
    /** A fresh service proxy on every access, on the Retrofit of ApiConfig.instance. */
    val articleService: ArticleService
        get() = EncryptRetrofitClient.instance!!.getApiRetrofit(ApiConfig.instance).create(ArticleService::class.java)

    /**
     * Failed envelopes reach the callback too.
     */
    fun doubleReward(req: DoubleRewardReq, callback: (BaseRsp<Any>) -> Unit) =
        articleService.doubleReward(req).enqueueBody(callback)

    /** As the AccountApi suspend forms: a non-2xx reply throws. */
    suspend fun receiveBrowserReward(
        type: RewardArticleType, id: Long, categoryType: String, duration: Int
    ): BaseRsp<ReceiveBrowserRewardRsp> = withContext(Dispatchers.IO) {
        // execute() blocks the IO thread; its IOException on a network error propagates out of
        // withContext, and IsSuccess is left for the caller to check.
        articleService.receiveBrowserReward(ReceiveBrowserRewardReq(type, id, categoryType, duration)).execute().body()!!
    }

    suspend fun reportBrowsingHistory(type: RewardArticleType, id: Long, clazz: String): BaseRsp<ReportBrowsingHistoryRsp> =
        withContext(Dispatchers.IO) {
            // Arguments fill ReportBrowsingHistoryReq positionally, so its constructor must keep
            // the type, id, clazz order.
            articleService.reportBrowsingHistory(ReportBrowsingHistoryReq(type, id, clazz)).execute().body()!!
        }
}
