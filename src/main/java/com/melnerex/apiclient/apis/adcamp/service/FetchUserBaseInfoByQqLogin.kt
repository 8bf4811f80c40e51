/*
 * Sends the given QQ login request and waits for the reply before returning the decoded base info
 * wrapper.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.QqGetUserBaseInfoReq
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp

fun AccountApi.fetchUserBaseInfoByQqLogin(req: QqGetUserBaseInfoReq): BaseRsp<UserBaseInfoRsp> {
    // A reply with no body makes !! throw.
    return accountService.getUserBaseInfoByQqLogin(req).execute().body()!!
}
