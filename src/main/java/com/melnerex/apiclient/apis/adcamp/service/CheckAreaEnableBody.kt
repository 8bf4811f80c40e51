/*
 * Runs the parameterless checkAreaEnable call synchronously and returns its typed body, throwing
 * NullPointerException when it is null.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckAreaEnableRsp

suspend fun checkAreaEnableBody(): BaseRsp<CheckAreaEnableRsp> {
    return AccountApi.accountService.checkAreaEnable().execute().body()!!
}
