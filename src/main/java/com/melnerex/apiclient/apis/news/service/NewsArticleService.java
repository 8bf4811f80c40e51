/*
 * Declares the news article POST endpoints for Retrofit. The four read endpoints each come as a
 * pair on the same path, one returning a Call and one an RxJava Observable, so callers can choose
 * callback or reactive style.
 */
package com.melnerex.apiclient.apis.news.service;

import com.melnerex.apiclient.apis.news.models.*;
import java.util.List;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * News articles of the news server. Java, unlike its neighbours: the given callers take getCategories' reply as both
 * BaseRsp<List<NewsArticleCategoryDTO>> (NewsArticleApi) and BaseRsp<MutableList<NewsArticleCategoryDTO?>>
 * (NewsApiDataManager), which only Java's platform types allow.
 */
public interface NewsArticleService {
    /**
     * The path string is repeated in each pair, so changing a path means changing both methods.
     */
    @POST("NewsArticle/getCategories")
    Call<BaseRsp<List<NewsArticleCategoryDTO>>> getCategories(@Body NewsArticleCategoryReq req);

    @POST("NewsArticle/getCategories")
    Observable<BaseRsp<List<NewsArticleCategoryDTO>>> getCategoriesObservable(@Body NewsArticleCategoryReq req);

    @POST("NewsArticle/getDetails")
    Call<BaseRsp<NewsArticleDetailsDTO>> getDetails(@Body GetNewArticleDetailsReqDTO req);

    @POST("NewsArticle/getDetails")
    Observable<BaseRsp<NewsArticleDetailsDTO>> getDetailsObservable(@Body GetNewArticleDetailsReqDTO req);

    @POST("NewsArticle/getRecommend")
    Call<BaseRsp<List<NewsArticleRowDTO>>> getRecommend(@Body GetNewsArticleRecommendReqDTO req);

    @POST("NewsArticle/getRecommend")
    Observable<BaseRsp<List<NewsArticleRowDTO>>> getRecommendObservable(@Body GetNewsArticleRecommendReqDTO req);

    /**
     * getRows replies through BasePageRsp, whose HasNext tells the caller whether another page
     * follows.
     */
    @POST("NewsArticle/getRows")
    Call<BasePageRsp<NewsArticleRowDTO>> getRows(@Body GetNewArticleRowsReqDTO req);

    @POST("NewsArticle/getRows")
    Observable<BasePageRsp<NewsArticleRowDTO>> getRowsObservable(@Body GetNewArticleRowsReqDTO req);

    /**
     * incrementRead and refreshCacheData exist only as Calls, and their Object payload carries
     * nothing typed.
     */
    @POST("NewsArticle/incrementRead")
    Call<BaseRsp<Object>> incrementRead(@Body NewsArticleIncrementReadReq req);

    /**
     * Sends no request body, unlike every other endpoint here.
     */
    @POST("NewsArticle/refreshCacheData")
    Call<BaseRsp<Object>> refreshCacheData();
}
