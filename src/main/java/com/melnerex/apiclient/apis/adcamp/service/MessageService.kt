/*
 * Declares the message endpoints as RxJava Observables, each posting its request object as the
 * body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.*
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Messages of the adcamp server.
 */
interface MessageService {
    @POST("Message/quickGetMessage")
    fun quickGetMessageObservable(@Body req: QuickGetMessageReq): Observable<BaseRsp<List<MessageDTO>>>

    /**
     * Unlike quickGetMessage's single list, this reply is paged through BasePageRsp.
     */
    @POST("Message/getMessage")
    fun getMessageObservable(@Body req: GetMessageReq): Observable<BasePageRsp<MessageDTO>>
}
