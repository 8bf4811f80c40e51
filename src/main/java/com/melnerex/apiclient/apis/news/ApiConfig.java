package com.melnerex.apiclient.apis.news;

import com.melnerex.apiclient.apis.news.models.BaseReq;
import com.melnerex.apiclient.apis.news.models.BaseRsp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Settings of the news client, read by client.EncryptRetrofitClient on every request.
 */
public class ApiConfig {
    private static final ApiConfig INSTANCE = new ApiConfig();

    private boolean encrypt;
    private String apiHost = "";
    /** The base business parameters sent with every request. */
    private Function0<BaseReq> createBaseReq = () -> null;
    /** Gets every decoded BaseRsp, on the main thread. */
    private Function1<BaseRsp<?>, Unit> responseBodyInterceptor = rsp -> Unit.INSTANCE;
    /** Asked before every request; false answers BaseRspCode.NetWorkUnavailable without a call. */
    private Function0<Boolean> checkNetWork = () -> true;

    public static ApiConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public String getApiHost() {
        return apiHost;
    }

    public void setApiHost(String apiHost) {
        this.apiHost = apiHost;
    }

    public Function0<BaseReq> getCreateBaseReq() {
        return createBaseReq;
    }

    public void setCreateBaseReq(Function0<BaseReq> createBaseReq) {
        this.createBaseReq = createBaseReq;
    }

    public Function1<BaseRsp<?>, Unit> getResponseBodyInterceptor() {
        return responseBodyInterceptor;
    }

    public void setResponseBodyInterceptor(Function1<BaseRsp<?>, Unit> responseBodyInterceptor) {
        this.responseBodyInterceptor = responseBodyInterceptor;
    }

    public Function0<Boolean> getCheckNetWork() {
        return checkNetWork;
    }

    public void setCheckNetWork(Function0<Boolean> checkNetWork) {
        this.checkNetWork = checkNetWork;
    }
}
