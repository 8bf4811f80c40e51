/*
 * Fetches the user's account info on the calling thread and returns the decoded wrapper.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserAccountInfoRsp

fun AccountApi.fetchUserAccountInfo(): BaseRsp<UserAccountInfoRsp> {
    // This throws when the reply carries no body.
    return accountService.getUserAccountInfo().execute().body()!!
}
