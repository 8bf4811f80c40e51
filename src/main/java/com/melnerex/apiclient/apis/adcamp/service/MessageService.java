package com.melnerex.apiclient.apis.adcamp.service;

import com.melnerex.apiclient.apis.adcamp.models.*;
import java.util.List;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Messages of the adcamp server.
 */
public interface MessageService {
    @POST("Message/quickGetMessage")
    Observable<BaseRsp<List<MessageDTO>>> quickGetMessageObservable(@Body QuickGetMessageReq req);

    @POST("Message/getMessage")
    Observable<BasePageRsp<MessageDTO>> getMessageObservable(@Body GetMessageReq req);
}
