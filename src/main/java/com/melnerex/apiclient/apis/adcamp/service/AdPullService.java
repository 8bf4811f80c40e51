package com.melnerex.apiclient.apis.adcamp.service;

import com.melnerex.apiclient.apis.adcamp.models.*;
import java.util.List;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * H5 ads of the adcamp server.
 */
public interface AdPullService {
    @POST("AdPull/getH5Ad")
    Observable<BaseRsp<GetH5AdRsp>> getH5AdObservable(@Body GetH5AdReq req);

    @POST("AdPull/getH5AdV2")
    Call<BaseRsp<List<GetH5AdRsp>>> getH5AdV2(@Body GetH5AdReq req);
}
