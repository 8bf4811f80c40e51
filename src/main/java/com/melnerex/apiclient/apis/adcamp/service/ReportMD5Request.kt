/*
 * Sends req with a blocking call on the current thread and throws if no body comes back.
 */
package com.melnerex.apiclient.apis.adcamp.service

suspend fun reportMD5Request(
    req: String
) = AccountApi.accountService.reportMD5(req).execute().body()!!
