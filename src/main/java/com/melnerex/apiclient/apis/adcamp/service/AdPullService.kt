/*
 * Two versions of the H5 ad request share GetH5AdReq: getH5Ad yields one GetH5AdRsp as an
 * Observable, getH5AdV2 a list as a Call.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.*
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * H5 ads of the adcamp server.
 */
interface AdPullService {
    @POST("AdPull/getH5Ad")
    fun getH5AdObservable(@Body req: GetH5AdReq): Observable<BaseRsp<GetH5AdRsp>>

    @POST("AdPull/getH5AdV2")
    fun getH5AdV2(@Body req: GetH5AdReq): Call<BaseRsp<List<GetH5AdRsp>>>
}
