/*
 * Wraps the news article endpoints of NewsArticleService in two call styles: suspend functions
 * that run the blocking execute() on Dispatchers.IO and return the response body, and callback
 * overloads that enqueue the call and pass the body to a lambda. Every method first gets its
 * service from getNewsArticleService, so the object holds no state between calls. The two styles
 * handle failure differently: the suspend forms throw, and the callback forms never call the
 * lambda.
 */
package com.melnerex.apiclient.apis.news.service

import com.melnerex.apiclient.apis.news.ApiConfig
import com.melnerex.apiclient.apis.news.client.EncryptRetrofitClient
import com.melnerex.apiclient.apis.news.models.BasePageRsp
import com.melnerex.apiclient.apis.news.models.BaseRsp
import com.melnerex.apiclient.apis.news.models.GetNewArticleDetailsReqDTO
import com.melnerex.apiclient.apis.news.models.GetNewArticleRowsReqDTO
import com.melnerex.apiclient.apis.news.models.GetNewsArticleRecommendReqDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleCategoryDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleCategoryReq
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleIncrementReadReq
import com.melnerex.apiclient.apis.news.models.NewsArticleRowDTO

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object NewsArticleApi {

    /**
     * 同步
     */
    suspend fun getCategories(req: NewsArticleCategoryReq) = withContext(Dispatchers.IO) {
        // execute() blocks, so it runs on the IO dispatcher. An IOException from the transport
        // reaches the caller. An unsuccessful HTTP status such as 404 leaves body() null, because
        // Retrofit puts that payload in errorBody, and the !! then throws a NullPointerException.
        getNewsArticleService().getCategories(req).execute().body()!!
    }

    /**
     * The return type is inferred from the service method, here BaseRsp<NewsArticleDetailsDTO>,
     * the same type the callback overload below receives.
     */
    suspend fun getDetails(req: GetNewArticleDetailsReqDTO) = withContext(Dispatchers.IO) {
        getNewsArticleService().getDetails(req).execute().body()!!
    }

    suspend fun getRecommend(req: GetNewsArticleRecommendReqDTO) = withContext(Dispatchers.IO) {
        getNewsArticleService().getRecommend(req).execute().body()!!
    }

    suspend fun getRows(req: GetNewArticleRowsReqDTO) = withContext(Dispatchers.IO) {
        // Unlike the other endpoints, this one returns the paged wrapper
        // BasePageRsp<NewsArticleRowDTO>.
        getNewsArticleService().getRows(req).execute().body()!!
    }

    suspend fun incrementRead(req: NewsArticleIncrementReadReq) = withContext(Dispatchers.IO) {
        getNewsArticleService().incrementRead(req).execute().body()!!
    }

    /**
     * Takes no request object, but it throws on a missing body just like the others.
     */
    suspend fun refreshCacheData() = withContext(Dispatchers.IO) {
        getNewsArticleService().refreshCacheData().execute().body()!!
    }

    /**
     * 回调异步
     */
    fun getCategories(req: NewsArticleCategoryReq, callback: (rsp: BaseRsp<List<NewsArticleCategoryDTO>>) -> Unit) {
        // enqueue returns at once, and onResponse or onFailure runs later on the Retrofit
        // instance's callback executor.
        getNewsArticleService().getCategories(req).enqueue(object : Callback<BaseRsp<List<NewsArticleCategoryDTO>>> {
            override fun onResponse(
                call: Call<BaseRsp<List<NewsArticleCategoryDTO>>>,
                response: Response<BaseRsp<List<NewsArticleCategoryDTO>>>
            ) {
                // The lambda is called only when the body is non-null, so an unsuccessful HTTP
                // status produces no callback at all.
                response.body()?.let(callback)
            }
            // Transport errors and cancellations end here without reaching the lambda.
            override fun onFailure(call: Call<BaseRsp<List<NewsArticleCategoryDTO>>>, t: Throwable) {
            }
        })
    }

    fun getDetails(req: GetNewArticleDetailsReqDTO, callback: (rsp: BaseRsp<NewsArticleDetailsDTO>) -> Unit) {
        getNewsArticleService().getDetails(req).enqueue(object : Callback<BaseRsp<NewsArticleDetailsDTO>> {
            override fun onResponse(
                call: Call<BaseRsp<NewsArticleDetailsDTO>>,
                response: Response<BaseRsp<NewsArticleDetailsDTO>>
            ) {
                response.body()?.let(callback)
            }
            override fun onFailure(call: Call<BaseRsp<NewsArticleDetailsDTO>>, t: Throwable) {
            }
        })
    }

    fun getRecommend(req: GetNewsArticleRecommendReqDTO, callback: (rsp: BaseRsp<List<NewsArticleRowDTO>>) -> Unit) {
        getNewsArticleService().getRecommend(req).enqueue(object : Callback<BaseRsp<List<NewsArticleRowDTO>>> {
            override fun onResponse(
                call: Call<BaseRsp<List<NewsArticleRowDTO>>>,
                response: Response<BaseRsp<List<NewsArticleRowDTO>>>
            ) {
                response.body()?.let(callback)
            }
            override fun onFailure(call: Call<BaseRsp<List<NewsArticleRowDTO>>>, t: Throwable) {
            }
        })
    }

    fun getRows(req: GetNewArticleRowsReqDTO, callback: (rsp: BasePageRsp<NewsArticleRowDTO>) -> Unit) {
        getNewsArticleService().getRows(req).enqueue(object : Callback<BasePageRsp<NewsArticleRowDTO>> {
            override fun onResponse(
                call: Call<BasePageRsp<NewsArticleRowDTO>>,
                response: Response<BasePageRsp<NewsArticleRowDTO>>
            ) {
                // The lambda receives the paged BasePageRsp here rather than BaseRsp.
                response.body()?.let(callback)
            }
            override fun onFailure(call: Call<BasePageRsp<NewsArticleRowDTO>>, t: Throwable) {
            }
        })
    }

    /**
     * The payload is typed as Any, and the same rules for skipping the lambda apply as in
     * getCategories.
     */
    fun incrementRead(req: NewsArticleIncrementReadReq, callback: (rsp: BaseRsp<Any>) -> Unit) {
        getNewsArticleService().incrementRead(req).enqueue(object : Callback<BaseRsp<Any>> {
            override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                response.body()?.let(callback)
            }
            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
            }
        })
    }

    /**
     * This overload has only a callback parameter, which is how it differs from the suspend
     * refreshCacheData.
     */
    fun refreshCacheData(callback: (rsp: BaseRsp<Any>) -> Unit) {
        getNewsArticleService().refreshCacheData().enqueue(object : Callback<BaseRsp<Any>> {
            override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                response.body()?.let(callback)
            }
            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
            }
        })
    }

    fun getNewsArticleService(): NewsArticleService {
        // create() runs again on every call, using the shared EncryptRetrofitClient instance and
        // ApiConfig. If EncryptRetrofitClient.getInstance() returns null, the !! throws a
        // NullPointerException before any request is made.
        return EncryptRetrofitClient.getInstance()!!.getApiRetrofit(ApiConfig.getInstance()).create(NewsArticleService::class.java)
    }
}
