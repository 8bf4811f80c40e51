/*
 * Sends the mini-program login request synchronously through the shared account service and
 * returns the decoded body, throwing NullPointerException when Retrofit yields no body, as for a
 * non-2xx status.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.WeChatMiniProgramGetUserInfoReq

suspend fun fetchUserBaseInfoByWeChatMiniProgramLogin(req: WeChatMiniProgramGetUserInfoReq): BaseRsp<UserBaseInfoRsp> {
    return AccountApi.accountService.getUserBaseInfoByWeChatMiniProgramLogin(req).execute().body()!!
}
