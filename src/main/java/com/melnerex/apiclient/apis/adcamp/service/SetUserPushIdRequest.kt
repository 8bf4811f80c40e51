/*
 * Executes setUserPushId with req synchronously; a missing body makes the !! operator throw
 * NullPointerException.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.SetUserPushIdReq

suspend fun setUserPushIdRequest(
    req: SetUserPushIdReq
) = AccountApi.accountService.setUserPushId(req).execute().body()!!
