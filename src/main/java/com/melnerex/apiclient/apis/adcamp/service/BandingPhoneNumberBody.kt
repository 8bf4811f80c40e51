/*
 * Runs bandingPhoneNumber synchronously on the shared account service and returns the body,
 * throwing NullPointerException when that body is null.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BandingPhoneNumberReq
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

suspend fun bandingPhoneNumberBody(
    req: BandingPhoneNumberReq
): BaseRsp<Any> {
    return AccountApi.accountService.bandingPhoneNumber(req).execute().body()!!
}
