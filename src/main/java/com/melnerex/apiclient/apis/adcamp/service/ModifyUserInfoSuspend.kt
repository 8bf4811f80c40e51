/*
 * Sends the user-info change synchronously via execute and returns the body, throwing
 * NullPointerException when it is null.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.ModifyUserInfoReq

suspend fun AccountApi.modifyUserInfoSuspend(req: ModifyUserInfoReq): BaseRsp<Any> {
    return accountService.modifyUserInfo(req).execute().body()!!
}
