/*
 * Suspends while the lucky wheel 3 prize info call executes on Dispatchers.IO, then returns the
 * decoded body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetLuckyWheel3PrizeInfoRsp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchLuckyWheel3PrizeInfo(
): BaseRsp<GetLuckyWheel3PrizeInfoRsp> = withContext(Dispatchers.IO) {
    // execute() blocks, so it relies on the IO dispatcher.
    ActivitiesApi.activitiesService.getLuckyWheel3PrizeInfo().execute().body()!!
}
