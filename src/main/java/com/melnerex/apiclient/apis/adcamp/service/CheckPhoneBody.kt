/*
 * Runs checkPhone synchronously with a GetSmsReq payload and returns the body, throwing
 * NullPointerException when it is null.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetSmsReq

suspend fun checkPhoneBody(
    req: GetSmsReq
): BaseRsp<Any> {
    return AccountApi.accountService.checkPhone(req).execute().body()!!
}
