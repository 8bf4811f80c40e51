/*
 * Sends the given WeChat login request and blocks until the decoded base info wrapper can be
 * returned.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.WechatGetUserBaseInfoReq

fun AccountApi.fetchUserBaseInfoByWeChatLogin(req: WechatGetUserBaseInfoReq): BaseRsp<UserBaseInfoRsp> {
    // A null body, as on an error status, makes !! throw.
    return accountService.getUserBaseInfoByWeChatLogin(req).execute().body()!!
}
