/*
 * Blocks until setTaskOn answers, then returns its body or throws NullPointerException when the
 * body is absent.
 */
package com.melnerex.apiclient.apis.adcamp.service

suspend fun setTaskOnRequest() =
    AccountApi.accountService.setTaskOn().execute().body()!!
