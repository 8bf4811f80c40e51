package com.melnerex.apiclient.apis.adcamp.service;

import com.melnerex.apiclient.apis.adcamp.models.*;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Article reading rewards of the adcamp server.
 */
public interface ArticleService {
    @POST("Article/doubleReward")
    Call<BaseRsp<Object>> doubleReward(@Body DoubleRewardReq req);

    @POST("Article/receiveBrowserReward")
    Call<BaseRsp<ReceiveBrowserRewardRsp>> receiveBrowserReward(@Body ReceiveBrowserRewardReq req);

    @POST("Article/reportBrowsingHistory")
    Call<BaseRsp<ReportBrowsingHistoryRsp>> reportBrowsingHistory(@Body ReportBrowsingHistoryReq req);
}
