/*
 * Issues the browse strategy prize request synchronously and returns the decoded wrapper.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetBrowseStrategyPrizeRsp

suspend fun getBrowseStrategyPrizeCall(): BaseRsp<GetBrowseStrategyPrizeRsp?> {
    // The !! throws NullPointerException when no body was decoded.
    return ActivitiesApi.activitiesService.getBrowseStrategyPrize().execute().body()!!
}
