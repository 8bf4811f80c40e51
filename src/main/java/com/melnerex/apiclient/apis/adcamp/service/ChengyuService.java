package com.melnerex.apiclient.apis.adcamp.service;

import com.melnerex.apiclient.apis.adcamp.models.*;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Idiom game prizes and rank of the adcamp server.
 */
public interface ChengyuService {
    @POST("Chengyu/getPrize")
    Observable<BaseRsp<GetPrizeRsp>> getPrizeObservable(@Body GetPrizeReq req);

    @POST("Chengyu/doublePrize")
    Observable<BaseRsp<Object>> doublePrizeObservable(@Body DoublePrizeReq req);

    @POST("Chengyu/getRank")
    Observable<BaseRsp<GetRankRsp>> getRankObservable();
}
