package com.melnerex.apiclient.apis.adcamp.service;

import com.melnerex.apiclient.apis.adcamp.models.*;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Incentive video scores of the adcamp server.
 */
public interface IncentiveVideoService {
    @POST("IncentiveVideo/reportScore")
    Call<BaseRsp<ReportScoreRsp>> reportScore(@Body ReportScoreReq req);

    @POST("IncentiveVideo/doubleScore")
    Call<BaseRsp<Object>> doubleScore(@Body DoubleScoreReq req);
}
