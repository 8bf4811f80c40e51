package com.melnerex.apiclient.apis.adcamp.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the blocking call on Dispatchers.IO; throws on network error, non-2xx status or empty body.
 */
suspend fun welcomeAwardRequest() = withContext(Dispatchers.IO) {
    AccountApi.accountService.welcomeAward().execute().body()!!
}
