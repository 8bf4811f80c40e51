/*
 * Wraps the video-article endpoints of a Retrofit service in two calling styles: callback methods
 * that enqueue the request and hand the caller exactly one reply object, and suspend methods that
 * block on the IO dispatcher and return the parsed body. Every method first obtains the service
 * through getVideoArticleService, so all requests go through the Retrofit instance that
 * EncryptRetrofitClient builds for ApiConfig. The callback methods turn a missing body or a
 * transport failure into a reply built from the HTTP status or the exception text. The suspend
 * methods have no such fallback and throw instead.
 */
package com.melnerex.apiclient.apis.news.service

import com.melnerex.apiclient.apis.news.ApiConfig
import com.melnerex.apiclient.apis.news.client.EncryptRetrofitClient
import com.melnerex.apiclient.apis.news.models.BasePageRsp
import com.melnerex.apiclient.apis.news.models.BaseRsp
import com.melnerex.apiclient.apis.news.models.GetVideoArticleDetailsReqDTO
import com.melnerex.apiclient.apis.news.models.GetVideoArticleRecommendReqDTO
import com.melnerex.apiclient.apis.news.models.GetVideoArticleRowsReqDTO
import com.melnerex.apiclient.apis.news.models.VideoArticleCategoryDTO
import com.melnerex.apiclient.apis.news.models.VideoArticleCategoryReq
import com.melnerex.apiclient.apis.news.models.VideoArticleIncrementPlayReq
import com.melnerex.apiclient.apis.news.models.VideoArticleRowDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The object holds no fields, so there is no shared state and no call order to respect between its
 * methods.
 */
object VideoArticleApi {

    fun getVideoArticleService(): VideoArticleService {
        // A new service proxy is created on every call. If getInstance returns null, the !! throws
        // NullPointerException synchronously, before any request is queued or run.
        return EncryptRetrofitClient.getInstance()!!.getApiRetrofit(ApiConfig.getInstance()).create(VideoArticleService::class.java)
    }

    //增加播放次数
    fun incrementPlay(req: VideoArticleIncrementPlayReq, callback: (BaseRsp<Any>) -> Unit) {
        // Retrofit gives no body for non-2xx responses; those reach the caller as a failed reply
        // with the HTTP status.
        getVideoArticleService().incrementPlay(req).enqueue(object: Callback<BaseRsp<Any>> {
            override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                val responseBody = response.body()
                // For example, a 404 with no body gives the caller a reply whose first two fields
                // are 404 and the HTTP status text.
                callback(responseBody ?: BaseRsp(response.code(), response.message(), false, null))
            }

            // Transport failures end here and reach the caller as a failed reply with code -1. The
            // same holds for every callback method below.
            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
                // t.toString() yields the exception class name, followed by ": message" when a
                // message exists, so the text passed on is never null.
                callback(BaseRsp(-1, t.toString(), false, null))
            }

        })
    }


    //获取分类列表
    fun getCategories(req: VideoArticleCategoryReq, callback: (BaseRsp<List<VideoArticleCategoryDTO>>) -> Unit) {
        // The fallback pattern matches incrementPlay. The fourth constructor argument is null, so
        // a fallback reply carries no category list.
        getVideoArticleService().getCategories(req).enqueue(object: Callback<BaseRsp<List<VideoArticleCategoryDTO>>> {
            override fun onResponse(call: Call<BaseRsp<List<VideoArticleCategoryDTO>>>, response: Response<BaseRsp<List<VideoArticleCategoryDTO>>>) {
                val responseBody = response.body()
                callback(responseBody ?: BaseRsp(response.code(), response.message(), false, null))
            }

            override fun onFailure(call: Call<BaseRsp<List<VideoArticleCategoryDTO>>>, t: Throwable) {
                callback(BaseRsp(-1, t.toString(), false, null))
            }

        })
    }


    // 获取详情
    fun getDetails(req: GetVideoArticleDetailsReqDTO, callback: (BaseRsp<VideoArticleRowDTO>) -> Unit) {
        // A fallback reply carries null where the row would be, so callers must check for it
        // before reading the details.
        getVideoArticleService().getDetails(req).enqueue(object: Callback<BaseRsp<VideoArticleRowDTO>> {
            override fun onResponse(call: Call<BaseRsp<VideoArticleRowDTO>>, response: Response<BaseRsp<VideoArticleRowDTO>>) {
                val responseBody = response.body()
                callback(responseBody ?: BaseRsp(response.code(), response.message(), false, null))
            }

            override fun onFailure(call: Call<BaseRsp<VideoArticleRowDTO>>, t: Throwable) {
                callback(BaseRsp(-1, t.toString(), false, null))
            }

        })
    }

    // 获取推荐视频
    fun getRecommend(req: GetVideoArticleRecommendReqDTO, callback: (BaseRsp<List<VideoArticleRowDTO>>) -> Unit) {
        getVideoArticleService().getRecommend(req).enqueue(object: Callback<BaseRsp<List<VideoArticleRowDTO>>> {
            override fun onResponse(call: Call<BaseRsp<List<VideoArticleRowDTO>>>, response: Response<BaseRsp<List<VideoArticleRowDTO>>>) {
                val responseBody = response.body()
                callback(responseBody ?: BaseRsp(response.code(), response.message(), false, null))
            }

            override fun onFailure(call: Call<BaseRsp<List<VideoArticleRowDTO>>>, t: Throwable) {
                callback(BaseRsp(-1, t.toString(), false, null))
            }

        })
    }

    // 获取视频列表
    fun getRows(req: GetVideoArticleRowsReqDTO, callback: (BasePageRsp<VideoArticleRowDTO>) -> Unit) {
        getVideoArticleService().getRows(req).enqueue(object: Callback<BasePageRsp<VideoArticleRowDTO>> {
            override fun onResponse(call: Call<BasePageRsp<VideoArticleRowDTO>>, response: Response<BasePageRsp<VideoArticleRowDTO>>) {
                val responseBody = response.body()
                // BasePageRsp takes a fifth argument, which both fallbacks here set to false.
                // Apart from that, the handling matches the BaseRsp methods.
                callback(responseBody ?: BasePageRsp(response.code(), response.message(), false, null, false))
            }

            override fun onFailure(call: Call<BasePageRsp<VideoArticleRowDTO>>, t: Throwable) {
                callback(BasePageRsp(-1, t.toString(), false, null, false))
            }

        })
    }

    //更新缓存数据
    fun refreshCacheData(callback: (BaseRsp<Any>) -> Unit) {
        // No request object is sent, and the reply has the same untyped BaseRsp<Any> shape as
        // incrementPlay.
        getVideoArticleService().refreshCacheData().enqueue(object: Callback<BaseRsp<Any>> {
            override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                val responseBody = response.body()
                callback(responseBody ?: BaseRsp(response.code(), response.message(), false, null))
            }

            override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
                callback(BaseRsp(-1, t.toString(), false, null))
            }

        })
    }


    /**
     * withContext(Dispatchers.IO) runs the blocking execute() off the caller's thread and resumes
     * the caller with the result. An IOException from execute() propagates to the caller. A
     * response without a body, such as any non-2xx status or a 204/205 reply, makes the !! throw
     * NullPointerException.
     */
    suspend fun incrementPlay(req: VideoArticleIncrementPlayReq): BaseRsp<Any> = withContext(Dispatchers.IO) {
        return@withContext getVideoArticleService().incrementPlay(req).execute().body()!!
    }

    /**
     * These overloads differ from the callback versions only by lacking the callback parameter, so
     * Kotlin picks between them by the argument list and the suspend modifier of the call site.
     */
    suspend fun getCategories(req: VideoArticleCategoryReq): BaseRsp<List<VideoArticleCategoryDTO>> = withContext(Dispatchers.IO) {
        return@withContext getVideoArticleService().getCategories(req).execute().body()!!
    }

    suspend fun getDetails(req: GetVideoArticleDetailsReqDTO): BaseRsp<VideoArticleRowDTO> = withContext(Dispatchers.IO) {
        return@withContext getVideoArticleService().getDetails(req).execute().body()!!
    }

    suspend fun getRecommend(req: GetVideoArticleRecommendReqDTO): BaseRsp<List<VideoArticleRowDTO>> = withContext(Dispatchers.IO) {
        return@withContext getVideoArticleService().getRecommend(req).execute().body()!!
    }

    /**
     * Page replies follow the same throw-on-missing-body rule as the BaseRsp variants.
     */
    suspend fun getRows(req: GetVideoArticleRowsReqDTO): BasePageRsp<VideoArticleRowDTO> = withContext(Dispatchers.IO) {
        return@withContext getVideoArticleService().getRows(req).execute().body()!!
    }

    /**
     * Cancelling the calling coroutine does not interrupt an execute() already blocking on the IO
     * thread. withContext throws CancellationException only after the call returns.
     */
    suspend fun refreshCacheData(): BaseRsp<Any> = withContext(Dispatchers.IO) {
        return@withContext getVideoArticleService().refreshCacheData().execute().body()!!
    }

}
