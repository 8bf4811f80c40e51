package com.melnerex.apiclient.apis.adcamp.service;

import com.melnerex.apiclient.apis.adcamp.models.*;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Feedback of the adcamp server.
 */
public interface UserFeelBackService {
    @POST("UserFeelBack/addFeelBack")
    Call<BaseRsp<Object>> addFeelBack(@Body AddFeelBackReq req);

    @POST("UserFeelBack/getFeelBackList")
    Call<BasePageRsp<FeelBackListRsp>> getFeelBackList(@Body FeelBackListReq req);

    @POST("UserFeelBack/getFeelBackNotReadCount")
    Call<BaseRsp<Integer>> getFeelBackNotReadCount();
}
