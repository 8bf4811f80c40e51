/*
 * Fetches the user's base info with a blocking call and returns the decoded wrapper.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp

fun AccountApi.fetchUserBaseInfo(): BaseRsp<UserBaseInfoRsp> {
    // If the reply is not successful, body() is null and !! throws.
    return accountService.getUserBaseInfo().execute().body()!!
}
