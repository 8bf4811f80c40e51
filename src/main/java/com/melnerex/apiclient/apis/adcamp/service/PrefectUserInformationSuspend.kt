/*
 * Executes the user-information request synchronously on the calling thread and returns its body,
 * asserted non-null with the !! operator.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserInformationReq

suspend fun AccountApi.prefectUserInformationSuspend(req: UserInformationReq): BaseRsp<Any> {
    return accountService.prefectUserInformation(req).execute().body()!!
}
