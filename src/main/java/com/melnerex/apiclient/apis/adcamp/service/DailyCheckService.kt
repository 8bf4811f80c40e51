/*
 * Declares the daily check endpoints as Retrofit POST methods that send no request body. Three
 * return RxJava Observables of the reply, while signIn and todayShareInvitationUrl return Call
 * objects that run only when the caller executes or enqueues them.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.*
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Sign-ins of the adcamp server.
 */
interface DailyCheckService {
    @POST("DailyCheck/watchVideoSignIn")
    fun watchVideoSignInObservable(): Observable<BaseRsp<SignInRsp>>

    @POST("DailyCheck/getTodayWatchVideoSignInInfo")
    fun getTodayWatchVideoSignInInfoObservable(): Observable<BaseRsp<TodayWatchVideoSignInDTO>>

    @POST("DailyCheck/getDailyWatchVideoCheck")
    fun getDailyWatchVideoCheckObservable(): Observable<BaseRsp<List<DailyCheckDTO>>>

    @POST("DailyCheck/signIn")
    fun signIn(): Call<BaseRsp<SignInRsp>>

    @POST("DailyCheck/todayShareInvitationUrl")
    fun todayShareInvitationUrl(): Call<BaseRsp<Any>>
}
