/*
 * Wraps the invitation endpoints in callback functions, and each access to invitationService
 * builds a new proxy. The two write calls report a Boolean through enqueueSuccess, while
 * getInvitationBaseInfo passes its payload on through enqueuePayload.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.client.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.models.BindInvitationCodeReq
import com.melnerex.apiclient.apis.adcamp.models.InvitationBaseDTO
import com.melnerex.apiclient.apis.adcamp.models.SharedInvitationUrlReq

object InvitationApi {
    /** A fresh service proxy on every access, on the Retrofit of ApiConfig.instance. */
    val invitationService: InvitationService
        get() = EncryptRetrofitClient.instance!!.getApiRetrofit(ApiConfig.instance).create(InvitationService::class.java)

    /**
     * BaseRsp<Any> leaves nothing but the Boolean for the callback; sharedInvitationUrl below
     * works the same way.
     */
    fun bindInvitationCode(req: BindInvitationCodeReq, callback: (Boolean) -> Unit) =
        invitationService.bindInvitationCode(req).enqueueSuccess(callback)

    fun sharedInvitationUrl(req: SharedInvitationUrlReq, callback: (Boolean) -> Unit) =
        invitationService.sharedInvitationUrl(req).enqueueSuccess(callback)

    fun getInvitationBaseInfo(callback: (InvitationBaseDTO) -> Unit) =
        invitationService.getInvitationBaseInfo().enqueuePayload(callback)
}
