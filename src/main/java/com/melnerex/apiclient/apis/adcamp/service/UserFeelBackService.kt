/*
 * Declares the feedback POST endpoints as Retrofit Calls: adding feedback returns an Any payload,
 * the list comes as a paged BasePageRsp, and the unread count is a bare Int fetched without a
 * request body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.*
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Feedback of the adcamp server.
 */
interface UserFeelBackService {
    @POST("UserFeelBack/addFeelBack")
    fun addFeelBack(@Body req: AddFeelBackReq): Call<BaseRsp<Any>>

    @POST("UserFeelBack/getFeelBackList")
    fun getFeelBackList(@Body req: FeelBackListReq): Call<BasePageRsp<FeelBackListRsp>>

    @POST("UserFeelBack/getFeelBackNotReadCount")
    fun getFeelBackNotReadCount(): Call<BaseRsp<Int>>
}
