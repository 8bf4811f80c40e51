/*
 * Runs the parameterless checkHuoDong call synchronously and returns its typed body, throwing
 * NullPointerException when it is null.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckHuoDongRsp

suspend fun checkHuoDongBody(): BaseRsp<CheckHuoDongRsp> {
    return AccountApi.accountService.checkHuoDong().execute().body()!!
}
