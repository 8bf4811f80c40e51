/*
 * Retrofit builds a proxy from these annotations, and every method is a POST under Account/. Many
 * paths are declared twice, once as a Call for enqueue or execute and once as an RxJava
 * Observable; both forms send the same body and decode the same reply, and each subscription to an
 * Observable sends its own request. Single results come wrapped in BaseRsp, while paged lists such
 * as the flow amount and apprentice lists reply with BasePageRsp.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.*
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Accounts, sign-in and balances of the adcamp server. Each request body carries the base request (see client.EncryptRetrofitClient).
 */
interface AccountService {
    /**
     * The two phone-binding versions differ in body type; both declare no typed payload.
     */
    @POST("Account/bandingPhoneNumber")
    fun bandingPhoneNumber(@Body req: BandingPhoneNumberReq): Call<BaseRsp<Any>>

    @POST("Account/bandingPhoneNumberV2")
    fun bandingPhoneNumberV2(@Body req: BandingPhoneNumberV2Req): Call<BaseRsp<Any>>

    /**
     * Call form of the path that channgeGoldToRmbObservable also posts to.
     */
    @POST("Account/channgeGoldToRmb")
    fun channgeGoldToRmb(@Body req: ChanngeGoldToRmbReq): Call<BaseRsp<Any>>

    @POST("Account/channgeGoldToRmb")
    fun channgeGoldToRmbObservable(@Body req: ChanngeGoldToRmbReq): Observable<BaseRsp<Any>>

    /**
     * Bodyless POST; the result is read from the CheckAreaEnableRsp payload.
     */
    @POST("Account/checkAreaEnable")
    fun checkAreaEnable(): Call<BaseRsp<CheckAreaEnableRsp>>

    @POST("Account/checkAreaEnable")
    fun checkAreaEnableObservable(): Observable<BaseRsp<CheckAreaEnableRsp>>

    @POST("Account/checkHuoDong")
    fun checkHuoDong(): Call<BaseRsp<CheckHuoDongRsp>>

    /**
     * Takes the same GetSmsReq body as getSms.
     */
    @POST("Account/checkPhone")
    fun checkPhone(@Body req: GetSmsReq): Call<BaseRsp<Any>>

    @POST("Account/checkUserWithdrawInfo")
    fun checkUserWithdrawInfo(): Call<BaseRsp<CheckUserWithdrawInfoRsp>>

    @POST("Account/getMyApprenticeCount")
    fun getMyApprenticeCount(): Call<BaseRsp<GetMyApprenticeCountRsp>>

    /**
     * Replies with a BasePageRsp, as does getMyGrandsonList.
     */
    @POST("Account/getMyApprenticeList")
    fun getMyApprenticeList(@Body req: GetMyApprenticeListReq): Call<BasePageRsp<GetMyApprenticeListRsp>>

    @POST("Account/getMyGrandsonList")
    fun getMyGrandsonList(@Body req: GetMyGrandsonListReq): Call<BasePageRsp<GetMyGrandsonListRsp>>

    @POST("Account/getSms")
    fun getSms(@Body req: GetSmsReq): Call<BaseRsp<Any>>

    @POST("Account/getTodayUserEarnMoney")
    fun getTodayUserEarnMoney(): Call<BaseRsp<GetTodayUserEarnMoneyRsp>>

    /**
     * Unlike getUserGoldCoinFlowAmountList, this replies with a plain list in BaseRsp, not a
     * BasePageRsp, though both use the same row type.
     */
    @POST("Account/getTodayUserGoldCoinFlowAmountList")
    fun getTodayUserGoldCoinFlowAmountList(@Body req: GetTodayUserGoldCoinFlowAmountList): Call<BaseRsp<List<UserGoldCoinFlowAmountListRsp>>>

    @POST("Account/getUserAccountInfo")
    fun getUserAccountInfo(): Call<BaseRsp<UserAccountInfoRsp>>

    @POST("Account/getUserAccountInfo")
    fun getUserAccountInfoObservable(): Observable<BaseRsp<UserAccountInfoRsp>>

    @POST("Account/getUserBaseInfo")
    fun getUserBaseInfo(): Call<BaseRsp<UserBaseInfoRsp>>

    @POST("Account/getUserBaseInfo")
    fun getUserBaseInfoObservable(): Observable<BaseRsp<UserBaseInfoRsp>>

    /**
     * getUserBaseInfoByQqLogin and both WeChat logins return the same UserBaseInfoRsp as
     * getUserBaseInfo.
     */
    @POST("Account/getUserBaseInfoByQqLogin")
    fun getUserBaseInfoByQqLogin(@Body req: QqGetUserBaseInfoReq): Call<BaseRsp<UserBaseInfoRsp>>

    @POST("Account/getUserBaseInfoByQqLogin")
    fun getUserBaseInfoByQqLoginObservable(@Body req: QqGetUserBaseInfoReq): Observable<BaseRsp<UserBaseInfoRsp>>

    @POST("Account/getUserBaseInfoByWeChatLogin")
    fun getUserBaseInfoByWeChatLogin(@Body req: WechatGetUserBaseInfoReq): Call<BaseRsp<UserBaseInfoRsp>>

    @POST("Account/getUserBaseInfoByWeChatLogin")
    fun getUserBaseInfoByWeChatLoginObservable(@Body req: WechatGetUserBaseInfoReq): Observable<BaseRsp<UserBaseInfoRsp>>

    @POST("Account/getUserBaseInfoByWeChatMiniProgramLogin")
    fun getUserBaseInfoByWeChatMiniProgramLogin(@Body req: WeChatMiniProgramGetUserInfoReq): Call<BaseRsp<UserBaseInfoRsp>>

    /**
     * Size comes first in UserFlowAmountListReq, unlike ScratchTicketRewardLogReq, so positional
     * construction must follow that order.
     */
    @POST("Account/getUserFlowAmountList")
    fun getUserFlowAmountList(@Body req: UserFlowAmountListReq): Call<BasePageRsp<UserFlowAmountListRsp>>

    @POST("Account/getUserFlowAmountList")
    fun getUserFlowAmountListObservable(@Body req: UserFlowAmountListReq): Observable<BasePageRsp<UserFlowAmountListRsp>>

    @POST("Account/getUserGoldCoinFlowAmountList")
    fun getUserGoldCoinFlowAmountList(@Body req: UserGoldCoinFlowAmountListReq): Call<BasePageRsp<UserGoldCoinFlowAmountListRsp>>

    @POST("Account/getUserGoldCoinFlowAmountList")
    fun getUserGoldCoinFlowAmountListObservable(@Body req: UserGoldCoinFlowAmountListReq): Observable<BasePageRsp<UserGoldCoinFlowAmountListRsp>>

    /**
     * Reuses the body and row types of getUserFlowAmountList on a separate path.
     */
    @POST("Account/getUserInviteFlowAmountList")
    fun getUserInviteFlowAmountList(@Body req: UserFlowAmountListReq): Call<BasePageRsp<UserFlowAmountListRsp>>

    @POST("Account/getUserInvitedIncome")
    fun getUserInvitedIncome(): Call<BaseRsp<GetUserInvitedIncomeRsp>>

    /**
     * Bodyless, declaring no typed payload.
     */
    @POST("Account/loginOut")
    fun loginOut(): Call<BaseRsp<Any>>

    @POST("Account/loginOut")
    fun loginOutObservable(): Observable<BaseRsp<Any>>

    @POST("Account/modifyUserInfo")
    fun modifyUserInfo(@Body req: ModifyUserInfoReq): Call<BaseRsp<Any>>

    /**
     * Sends UserInformationReq in both its Call and Observable forms.
     */
    @POST("Account/prefectUserInformation")
    fun prefectUserInformation(@Body req: UserInformationReq): Call<BaseRsp<Any>>

    @POST("Account/prefectUserInformation")
    fun prefectUserInformationObservable(@Body req: UserInformationReq): Observable<BaseRsp<Any>>

    /**
     * Three numbered red envelope paths; all three decode the same
     * ReceiveNoviceUserRedEnvelopeRsp.
     */
    @POST("Account/receiveNoviceUserRedEnvelope")
    fun receiveNoviceUserRedEnvelope(): Call<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>

    @POST("Account/receiveNoviceUserRedEnvelope2")
    fun receiveNoviceUserRedEnvelope2(): Call<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>

    @POST("Account/receiveNoviceUserRedEnvelope3")
    fun receiveNoviceUserRedEnvelope3(): Call<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>

    /**
     * The body is a bare String, not a model, so the configured converter alone decides how it is
     * encoded.
     */
    @POST("Account/reportMD5")
    fun reportMD5(@Body req: String): Call<BaseRsp<Any>>

    @POST("Account/setTaskOn")
    fun setTaskOn(): Call<BaseRsp<Any>>

    /**
     * The body is SetUserPushIdReq with the push registration id.
     */
    @POST("Account/setUserPushId")
    fun setUserPushId(@Body req: SetUserPushIdReq): Call<BaseRsp<Any>>

    @POST("Account/welcomeAward")
    fun welcomeAward(): Call<BaseRsp<Any>>
}
