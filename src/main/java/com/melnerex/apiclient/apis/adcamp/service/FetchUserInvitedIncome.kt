/*
 * Takes no request argument and returns the invited-income body from a synchronous service call.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetUserInvitedIncomeRsp

suspend fun fetchUserInvitedIncome(): BaseRsp<GetUserInvitedIncomeRsp> {
    // A null body throws NullPointerException.
    return AccountApi.accountService.getUserInvitedIncome().execute().body()!!
}
