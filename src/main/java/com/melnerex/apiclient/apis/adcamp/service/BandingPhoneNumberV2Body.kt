/*
 * Runs bandingPhoneNumberV2 synchronously on the shared account service and returns the body,
 * throwing NullPointerException when that body is null.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BandingPhoneNumberV2Req
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

suspend fun bandingPhoneNumberV2Body(
    req: BandingPhoneNumberV2Req
): BaseRsp<Any> {

    return AccountApi.accountService.bandingPhoneNumberV2(req).execute().body()!!
}
