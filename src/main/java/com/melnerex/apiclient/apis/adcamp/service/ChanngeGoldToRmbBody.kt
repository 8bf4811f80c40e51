/*
 * Runs channgeGoldToRmb synchronously on the shared account service and returns the body, throwing
 * NullPointerException when it is null.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.ChanngeGoldToRmbReq

suspend fun channgeGoldToRmbBody(
    req: ChanngeGoldToRmbReq
): BaseRsp<Any> {
    return AccountApi.accountService.channgeGoldToRmb(req).execute().body()!!
}
