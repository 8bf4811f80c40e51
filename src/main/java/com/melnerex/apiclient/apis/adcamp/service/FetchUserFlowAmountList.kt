/*
 * Fetches one page of user flow amounts by executing the account service call on the calling
 * thread and returning its body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListReq
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListRsp

suspend fun fetchUserFlowAmountList(req: UserFlowAmountListReq): BasePageRsp<UserFlowAmountListRsp> {
    // The !! turns a null body, which Retrofit gives for non-2xx replies, into a
    // NullPointerException.
    return AccountApi.accountService.getUserFlowAmountList(req).execute().body()!!
}
