/*
 * RxJava-only interface of bodyless POSTs to AppSetting/ paths: the global setting comes back as
 * one DTO, the static pages as a list; AppSettingApi supplies the proxy.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.*
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * App settings and static pages of the adcamp server.
 */
interface AppSettingService {
    @POST("AppSetting/getAppGlobalSetting")
    fun getAppGlobalSettingObservable(): Observable<BaseRsp<AppGlobalSettingDTO>>

    @POST("AppSetting/getAppStaticPage")
    fun getAppStaticPageObservable(): Observable<BaseRsp<List<AppStaticPageDTO>>>
}
