/*
 * Sends the given request synchronously and returns the decoded wrapper around today's list of
 * gold coin flow amounts.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetTodayUserGoldCoinFlowAmountList
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListRsp

fun AccountApi.fetchTodayUserGoldCoinFlowAmountList(req: GetTodayUserGoldCoinFlowAmountList): BaseRsp<List<UserGoldCoinFlowAmountListRsp>> {
    // This blocks the current thread, and a null body makes !! throw.
    return accountService.getTodayUserGoldCoinFlowAmountList(req).execute().body()!!
}
