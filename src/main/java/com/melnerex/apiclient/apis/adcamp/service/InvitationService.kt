/*
 * Declares the invitation POST endpoints as Retrofit Calls. bindInvitationCode and
 * sharedInvitationUrl send a request body and return an Any payload, while getInvitationBaseInfo
 * sends no body and returns InvitationBaseDTO.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.*
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Invitations of the adcamp server.
 */
interface InvitationService {
    @POST("Invitation/bindInvitationCode")
    fun bindInvitationCode(@Body req: BindInvitationCodeReq): Call<BaseRsp<Any>>

    @POST("Invitation/sharedInvitationUrl")
    fun sharedInvitationUrl(@Body req: SharedInvitationUrlReq): Call<BaseRsp<Any>>

    @POST("Invitation/getInvitationBaseInfo")
    fun getInvitationBaseInfo(): Call<BaseRsp<InvitationBaseDTO>>
}
