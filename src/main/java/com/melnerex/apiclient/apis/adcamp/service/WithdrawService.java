package com.melnerex.apiclient.apis.adcamp.service;

import com.melnerex.apiclient.apis.adcamp.models.*;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Withdrawals and pay accounts of the adcamp server.
 */
public interface WithdrawService {
    @POST("Withdraw/getUserWithdrawAccountInfo")
    Observable<BaseRsp<UserWithdrawSettingRsp>> getUserWithdrawAccountInfoObservable();

    @POST("Withdraw/submitWithdrawApply2")
    Observable<BaseRsp<SubmitWithdrawRecodeRsp>> submitWithdrawApply2Observable(@Body SubmitWithdrawReq req);

    @POST("Withdraw/submitWithdrawApply")
    Observable<BaseRsp<SubmitWithdrawRecodeRsp>> submitWithdrawApplyObservable(@Body SubmitWithdrawRecodeReq req);

    @POST("Withdraw/setWeChatAccountInfo")
    Observable<BaseRsp<Object>> setWeChatAccountInfoObservable(@Body SetWeChatAccountInfoReq req);

    @POST("Withdraw/setAliPayAccountInfo")
    Observable<BaseRsp<Object>> setAliPayAccountInfoObservable(@Body SetAliPayAccountInfoReq req);

    @POST("Withdraw/getUserWithdrawDetails")
    Observable<BaseRsp<UserWithdrawDetailsRsp>> getUserWithdrawDetailsObservable(@Body UserWithdrawDetailsReq req);

    @POST("Withdraw/getUserWithdrawList")
    Observable<BasePageRsp<WithdrawListItemRsp>> getUserWithdrawListObservable(@Body WithdrawListReq req);

    @POST("Withdraw/getSystemWithdrawInfo")
    Observable<BaseRsp<GetSystemWithdrawInfoRsp>> getSystemWithdrawInfoObservable();
}
