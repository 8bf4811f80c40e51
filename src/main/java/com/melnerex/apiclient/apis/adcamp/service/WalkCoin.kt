/*
 * Claims walking coins by suspending on awaitResponse instead of blocking a thread, and !! throws
 * for non-2xx or empty bodies.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetWalkCoinReq
import retrofit2.awaitResponse

suspend fun walkCoin(req: GetWalkCoinReq):BaseRsp<Any>{
    return ActivitiesApi.activitiesService.getWalkCoin(req).awaitResponse().body()!!
}
