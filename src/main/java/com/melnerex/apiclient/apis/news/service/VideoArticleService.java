package com.melnerex.apiclient.apis.news.service;

import com.melnerex.apiclient.apis.news.models.*;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Short videos of the news server.
 */
public interface VideoArticleService {
    @POST("VideoArticle/incrementPlay")
    Call<BaseRsp<Object>> incrementPlay(@Body VideoArticleIncrementPlayReq req);

    @POST("VideoArticle/getCategories")
    Call<BaseRsp<List<VideoArticleCategoryDTO>>> getCategories(@Body VideoArticleCategoryReq req);

    @POST("VideoArticle/getDetails")
    Call<BaseRsp<VideoArticleRowDTO>> getDetails(@Body GetVideoArticleDetailsReqDTO req);

    @POST("VideoArticle/getRecommend")
    Call<BaseRsp<List<VideoArticleRowDTO>>> getRecommend(@Body GetVideoArticleRecommendReqDTO req);

    @POST("VideoArticle/getRows")
    Call<BasePageRsp<VideoArticleRowDTO>> getRows(@Body GetVideoArticleRowsReqDTO req);

    @POST("VideoArticle/refreshCacheData")
    Call<BaseRsp<Object>> refreshCacheData();
}
