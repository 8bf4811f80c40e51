/*
 * Runs the third red-envelope request synchronously via execute and returns the body, throwing
 * NullPointerException if it is null.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.ReceiveNoviceUserRedEnvelopeRsp

suspend fun AccountApi.receiveNoviceUserRedEnvelope3Suspend(): BaseRsp<ReceiveNoviceUserRedEnvelopeRsp> {
    return accountService.receiveNoviceUserRedEnvelope3().execute().body()!!
}
