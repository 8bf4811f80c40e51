package com.melnerex.apiclient.apis.adcamp.service;

import com.melnerex.apiclient.apis.adcamp.models.*;
import java.util.List;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * App settings and static pages of the adcamp server.
 */
public interface AppSettingService {
    @POST("AppSetting/getAppGlobalSetting")
    Observable<BaseRsp<AppGlobalSettingDTO>> getAppGlobalSettingObservable();

    @POST("AppSetting/getAppStaticPage")
    Observable<BaseRsp<List<AppStaticPageDTO>>> getAppStaticPageObservable();
}
