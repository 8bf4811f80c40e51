/*
 * RxJava-only Retrofit interface: each Observable POSTs to an ActivityWithdrawal/ path, and
 * ActivityWithdrawalApi builds a new proxy per access.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.*
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Activity withdrawals of the adcamp server.
 */
interface ActivityWithdrawalService {
    @POST("ActivityWithdrawal/checkUserCanWithdrawal")
    fun checkUserCanWithdrawalObservable(): Observable<BaseRsp<CheckUserCanWithdrawalRsp>>

    /**
     * The list arrives unpaged inside BaseRsp.
     */
    @POST("ActivityWithdrawal/getActivityWithdrawalList")
    fun getActivityWithdrawalListObservable(): Observable<BaseRsp<List<ActivityWithdrawalListRsp>>>

    /**
     * The only method here that sends a body.
     */
    @POST("ActivityWithdrawal/launchActivityWithdrawal")
    fun launchActivityWithdrawalObservable(@Body req: LaunchActivityWithdrawalReq): Observable<BaseRsp<LaunchActivityWithdrawalRsp>>
}
