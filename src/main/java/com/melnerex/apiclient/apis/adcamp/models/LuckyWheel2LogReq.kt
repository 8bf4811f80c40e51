/*
 * Page index, then page size, for the lucky wheel log.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class LuckyWheel2LogReq(
    val PageIndex: Int,
    val PageSize: Int
)
