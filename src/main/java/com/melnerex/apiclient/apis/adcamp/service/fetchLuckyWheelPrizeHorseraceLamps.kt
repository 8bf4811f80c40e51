/*
 * Performs the horserace lamps request synchronously inside withContext(Dispatchers.IO) and
 * returns the decoded BaseRsp.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchLuckyWheelPrizeHorseraceLamps(
): BaseRsp<GetPrizeHorseraceLampsRsp> = withContext(Dispatchers.IO) {
    // Network errors surface as IOException from execute(), and null bodies as
    // NullPointerException.
    ActivitiesApi.activitiesService.getLuckyWheelPrizeHorseraceLamps().execute().body()!!
}
