/*
 * Declares the withdrawal and pay-account endpoints as RxJava Observables; methods with a
 * parameter post it as the request body, and the others post none.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.*
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Withdrawals and pay accounts of the adcamp server.
 */
interface WithdrawService {
    @POST("Withdraw/getUserWithdrawAccountInfo")
    fun getUserWithdrawAccountInfoObservable(): Observable<BaseRsp<UserWithdrawSettingRsp>>

    /**
     * Takes SubmitWithdrawReq, while submitWithdrawApply below takes SubmitWithdrawRecodeReq; both
     * answer with SubmitWithdrawRecodeRsp.
     */
    @POST("Withdraw/submitWithdrawApply2")
    fun submitWithdrawApply2Observable(@Body req: SubmitWithdrawReq): Observable<BaseRsp<SubmitWithdrawRecodeRsp>>

    @POST("Withdraw/submitWithdrawApply")
    fun submitWithdrawApplyObservable(@Body req: SubmitWithdrawRecodeReq): Observable<BaseRsp<SubmitWithdrawRecodeRsp>>

    /**
     * The two account setters return an Any payload, so only the envelope's fields carry meaning.
     */
    @POST("Withdraw/setWeChatAccountInfo")
    fun setWeChatAccountInfoObservable(@Body req: SetWeChatAccountInfoReq): Observable<BaseRsp<Any>>

    @POST("Withdraw/setAliPayAccountInfo")
    fun setAliPayAccountInfoObservable(@Body req: SetAliPayAccountInfoReq): Observable<BaseRsp<Any>>

    @POST("Withdraw/getUserWithdrawDetails")
    fun getUserWithdrawDetailsObservable(@Body req: UserWithdrawDetailsReq): Observable<BaseRsp<UserWithdrawDetailsRsp>>

    /**
     * The list is paged through BasePageRsp instead of BaseRsp.
     */
    @POST("Withdraw/getUserWithdrawList")
    fun getUserWithdrawListObservable(@Body req: WithdrawListReq): Observable<BasePageRsp<WithdrawListItemRsp>>

    /**
     * Posts no body, like getUserWithdrawAccountInfo.
     */
    @POST("Withdraw/getSystemWithdrawInfo")
    fun getSystemWithdrawInfoObservable(): Observable<BaseRsp<GetSystemWithdrawInfoRsp>>
}
