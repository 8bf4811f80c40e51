package com.melnerex.apiclient.apis.adcamp.service;

import com.melnerex.apiclient.apis.adcamp.models.*;
import java.util.List;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sign-ins of the adcamp server.
 */
public interface DailyCheckService {
    @POST("DailyCheck/watchVideoSignIn")
    Observable<BaseRsp<SignInRsp>> watchVideoSignInObservable();

    @POST("DailyCheck/getTodayWatchVideoSignInInfo")
    Observable<BaseRsp<TodayWatchVideoSignInDTO>> getTodayWatchVideoSignInInfoObservable();

    @POST("DailyCheck/getDailyWatchVideoCheck")
    Observable<BaseRsp<List<DailyCheckDTO>>> getDailyWatchVideoCheckObservable();

    @POST("DailyCheck/signIn")
    Call<BaseRsp<SignInRsp>> signIn();

    @POST("DailyCheck/todayShareInvitationUrl")
    Call<BaseRsp<Object>> todayShareInvitationUrl();
}
