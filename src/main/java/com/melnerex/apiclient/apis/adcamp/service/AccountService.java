package com.melnerex.apiclient.apis.adcamp.service;

import com.melnerex.apiclient.apis.adcamp.models.*;
import java.util.List;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Accounts, sign-in and balances of the adcamp server. Each request body carries the base request (see client.EncryptRetrofitClient).
 */
public interface AccountService {
    @POST("Account/bandingPhoneNumber")
    Call<BaseRsp<Object>> bandingPhoneNumber(@Body BandingPhoneNumberReq req);

    @POST("Account/bandingPhoneNumberV2")
    Call<BaseRsp<Object>> bandingPhoneNumberV2(@Body BandingPhoneNumberV2Req req);

    @POST("Account/channgeGoldToRmb")
    Call<BaseRsp<Object>> channgeGoldToRmb(@Body ChanngeGoldToRmbReq req);

    @POST("Account/channgeGoldToRmb")
    Observable<BaseRsp<Object>> channgeGoldToRmbObservable(@Body ChanngeGoldToRmbReq req);

    @POST("Account/checkAreaEnable")
    Call<BaseRsp<CheckAreaEnableRsp>> checkAreaEnable();

    @POST("Account/checkAreaEnable")
    Observable<BaseRsp<CheckAreaEnableRsp>> checkAreaEnableObservable();

    @POST("Account/checkHuoDong")
    Call<BaseRsp<CheckHuoDongRsp>> checkHuoDong();

    @POST("Account/checkPhone")
    Call<BaseRsp<Object>> checkPhone(@Body GetSmsReq req);

    @POST("Account/checkUserWithdrawInfo")
    Call<BaseRsp<CheckUserWithdrawInfoRsp>> checkUserWithdrawInfo();

    @POST("Account/getMyApprenticeCount")
    Call<BaseRsp<GetMyApprenticeCountRsp>> getMyApprenticeCount();

    @POST("Account/getMyApprenticeList")
    Call<BasePageRsp<GetMyApprenticeListRsp>> getMyApprenticeList(@Body GetMyApprenticeListReq req);

    @POST("Account/getMyGrandsonList")
    Call<BasePageRsp<GetMyGrandsonListRsp>> getMyGrandsonList(@Body GetMyGrandsonListReq req);

    @POST("Account/getSms")
    Call<BaseRsp<Object>> getSms(@Body GetSmsReq req);

    @POST("Account/getTodayUserEarnMoney")
    Call<BaseRsp<GetTodayUserEarnMoneyRsp>> getTodayUserEarnMoney();

    @POST("Account/getTodayUserGoldCoinFlowAmountList")
    Call<BaseRsp<List<UserGoldCoinFlowAmountListRsp>>> getTodayUserGoldCoinFlowAmountList(@Body GetTodayUserGoldCoinFlowAmountList req);

    @POST("Account/getUserAccountInfo")
    Call<BaseRsp<UserAccountInfoRsp>> getUserAccountInfo();

    @POST("Account/getUserAccountInfo")
    Observable<BaseRsp<UserAccountInfoRsp>> getUserAccountInfoObservable();

    @POST("Account/getUserBaseInfo")
    Call<BaseRsp<UserBaseInfoRsp>> getUserBaseInfo();

    @POST("Account/getUserBaseInfo")
    Observable<BaseRsp<UserBaseInfoRsp>> getUserBaseInfoObservable();

    @POST("Account/getUserBaseInfoByQqLogin")
    Call<BaseRsp<UserBaseInfoRsp>> getUserBaseInfoByQqLogin(@Body QqGetUserBaseInfoReq req);

    @POST("Account/getUserBaseInfoByQqLogin")
    Observable<BaseRsp<UserBaseInfoRsp>> getUserBaseInfoByQqLoginObservable(@Body QqGetUserBaseInfoReq req);

    @POST("Account/getUserBaseInfoByWeChatLogin")
    Call<BaseRsp<UserBaseInfoRsp>> getUserBaseInfoByWeChatLogin(@Body WechatGetUserBaseInfoReq req);

    @POST("Account/getUserBaseInfoByWeChatLogin")
    Observable<BaseRsp<UserBaseInfoRsp>> getUserBaseInfoByWeChatLoginObservable(@Body WechatGetUserBaseInfoReq req);

    @POST("Account/getUserBaseInfoByWeChatMiniProgramLogin")
    Call<BaseRsp<UserBaseInfoRsp>> getUserBaseInfoByWeChatMiniProgramLogin(@Body WeChatMiniProgramGetUserInfoReq req);

    @POST("Account/getUserFlowAmountList")
    Call<BasePageRsp<UserFlowAmountListRsp>> getUserFlowAmountList(@Body UserFlowAmountListReq req);

    @POST("Account/getUserFlowAmountList")
    Observable<BasePageRsp<UserFlowAmountListRsp>> getUserFlowAmountListObservable(@Body UserFlowAmountListReq req);

    @POST("Account/getUserGoldCoinFlowAmountList")
    Call<BasePageRsp<UserGoldCoinFlowAmountListRsp>> getUserGoldCoinFlowAmountList(@Body UserGoldCoinFlowAmountListReq req);

    @POST("Account/getUserGoldCoinFlowAmountList")
    Observable<BasePageRsp<UserGoldCoinFlowAmountListRsp>> getUserGoldCoinFlowAmountListObservable(@Body UserGoldCoinFlowAmountListReq req);

    @POST("Account/getUserInviteFlowAmountList")
    Call<BasePageRsp<UserFlowAmountListRsp>> getUserInviteFlowAmountList(@Body UserFlowAmountListReq req);

    @POST("Account/getUserInvitedIncome")
    Call<BaseRsp<GetUserInvitedIncomeRsp>> getUserInvitedIncome();

    @POST("Account/loginOut")
    Call<BaseRsp<Object>> loginOut();

    @POST("Account/loginOut")
    Observable<BaseRsp<Object>> loginOutObservable();

    @POST("Account/modifyUserInfo")
    Call<BaseRsp<Object>> modifyUserInfo(@Body ModifyUserInfoReq req);

    @POST("Account/prefectUserInformation")
    Call<BaseRsp<Object>> prefectUserInformation(@Body UserInformationReq req);

    @POST("Account/prefectUserInformation")
    Observable<BaseRsp<Object>> prefectUserInformationObservable(@Body UserInformationReq req);

    @POST("Account/receiveNoviceUserRedEnvelope")
    Call<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>> receiveNoviceUserRedEnvelope();

    @POST("Account/receiveNoviceUserRedEnvelope2")
    Call<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>> receiveNoviceUserRedEnvelope2();

    @POST("Account/receiveNoviceUserRedEnvelope3")
    Call<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>> receiveNoviceUserRedEnvelope3();

    @POST("Account/reportMD5")
    Call<BaseRsp<Object>> reportMD5(@Body String req);

    @POST("Account/setTaskOn")
    Call<BaseRsp<Object>> setTaskOn();

    @POST("Account/setUserPushId")
    Call<BaseRsp<Object>> setUserPushId(@Body SetUserPushIdReq req);

    @POST("Account/welcomeAward")
    Call<BaseRsp<Object>> welcomeAward();
}
