/*
 * Fetches one page of gold coin flow amounts by running the account service call synchronously and
 * returning the decoded paged body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListReq
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListRsp

suspend fun fetchUserGoldCoinFlowAmountList(req: UserGoldCoinFlowAmountListReq): BasePageRsp<UserGoldCoinFlowAmountListRsp> {
    // A null body, as for an error status, throws NullPointerException here.
    return AccountApi.accountService.getUserGoldCoinFlowAmountList(req).execute().body()!!
}
