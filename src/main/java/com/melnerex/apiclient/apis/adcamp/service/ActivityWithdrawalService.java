package com.melnerex.apiclient.apis.adcamp.service;

import com.melnerex.apiclient.apis.adcamp.models.*;
import java.util.List;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Activity withdrawals of the adcamp server.
 */
public interface ActivityWithdrawalService {
    @POST("ActivityWithdrawal/checkUserCanWithdrawal")
    Observable<BaseRsp<CheckUserCanWithdrawalRsp>> checkUserCanWithdrawalObservable();

    @POST("ActivityWithdrawal/getActivityWithdrawalList")
    Observable<BaseRsp<List<ActivityWithdrawalListRsp>>> getActivityWithdrawalListObservable();

    @POST("ActivityWithdrawal/launchActivityWithdrawal")
    Observable<BaseRsp<LaunchActivityWithdrawalRsp>> launchActivityWithdrawalObservable(@Body LaunchActivityWithdrawalReq req);
}
