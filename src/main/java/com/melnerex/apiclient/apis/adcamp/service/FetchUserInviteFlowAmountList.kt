/*
 * Fetches one page of invite flow amounts; it reuses the plain flow list request and response
 * types but calls a separate service method.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListReq
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListRsp

suspend fun fetchUserInviteFlowAmountList(req: UserFlowAmountListReq): BasePageRsp<UserFlowAmountListRsp> {
    // A missing body throws NullPointerException.
    return AccountApi.accountService.getUserInviteFlowAmountList(req).execute().body()!!
}
