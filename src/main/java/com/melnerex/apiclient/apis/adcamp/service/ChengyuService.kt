/*
 * RxJava-only interface for Chengyu/ paths, with a fresh proxy from ChengyuApi per access;
 * doublePrize declares no typed payload, and getRank sends no body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.*
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Idiom game prizes and rank of the adcamp server.
 */
interface ChengyuService {
    @POST("Chengyu/getPrize")
    fun getPrizeObservable(@Body req: GetPrizeReq): Observable<BaseRsp<GetPrizeRsp>>

    @POST("Chengyu/doublePrize")
    fun doublePrizeObservable(@Body req: DoublePrizeReq): Observable<BaseRsp<Any>>

    @POST("Chengyu/getRank")
    fun getRankObservable(): Observable<BaseRsp<GetRankRsp>>
}
