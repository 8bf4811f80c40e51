/*
 * Runs the logout request synchronously and returns its response body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

suspend fun AccountApi.loginOutSuspend(): BaseRsp<Any> {
    return accountService.loginOut().execute().body()!!
}
