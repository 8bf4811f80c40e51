/*
 * Declares the video POST endpoints as Retrofit Calls, parallel to the news article ones but
 * without Observable forms.
 */
package com.melnerex.apiclient.apis.news.service

import com.melnerex.apiclient.apis.news.models.*
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Short videos of the news server.
 */
interface VideoArticleService {
    @POST("VideoArticle/incrementPlay")
    fun incrementPlay(@Body req: VideoArticleIncrementPlayReq): Call<BaseRsp<Any>>

    @POST("VideoArticle/getCategories")
    fun getCategories(@Body req: VideoArticleCategoryReq): Call<BaseRsp<List<VideoArticleCategoryDTO>>>

    /**
     * Details reuse VideoArticleRowDTO, so they carry only the row fields.
     */
    @POST("VideoArticle/getDetails")
    fun getDetails(@Body req: GetVideoArticleDetailsReqDTO): Call<BaseRsp<VideoArticleRowDTO>>

    @POST("VideoArticle/getRecommend")
    fun getRecommend(@Body req: GetVideoArticleRecommendReqDTO): Call<BaseRsp<List<VideoArticleRowDTO>>>

    /**
     * Paged through BasePageRsp, whose HasNext marks a further page.
     */
    @POST("VideoArticle/getRows")
    fun getRows(@Body req: GetVideoArticleRowsReqDTO): Call<BasePageRsp<VideoArticleRowDTO>>

    /**
     * Like the news one, this endpoint posts no body.
     */
    @POST("VideoArticle/refreshCacheData")
    fun refreshCacheData(): Call<BaseRsp<Any>>
}
