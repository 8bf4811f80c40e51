/*
 * Runs the luck wheel 3 prize request synchronously and returns its decoded response wrapper.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckWheel3UserPrize

suspend fun fetchLuckWheel3PrizeCall(): BaseRsp<LuckWheel3UserPrize?> {
    // The !! throws NullPointerException when Retrofit yields no body, such as on a non-2xx
    // status.
    return ActivitiesApi.activitiesService.fetchLuckWheel3Prize().execute().body()!!
}
