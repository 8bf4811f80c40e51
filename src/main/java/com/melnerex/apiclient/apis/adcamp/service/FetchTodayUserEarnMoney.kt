/*
 * Requests today's earned money over a blocking call and returns the decoded response wrapper.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetTodayUserEarnMoneyRsp

fun AccountApi.fetchTodayUserEarnMoney(): BaseRsp<GetTodayUserEarnMoneyRsp> {
    // Any non-2xx reply has a null body, so !! throws.
    return accountService.getTodayUserEarnMoney().execute().body()!!
}
