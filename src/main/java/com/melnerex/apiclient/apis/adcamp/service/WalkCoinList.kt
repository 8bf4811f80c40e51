package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetWalkCoinListRsp

/**
 * 走路领取的金币列表
 */
suspend fun walkCoinList():BaseRsp<GetWalkCoinListRsp>{
    // execute() throws IOException on network failure, and !! throws on a null body.
    return ActivitiesApi.activitiesService.getWalkCoinList().execute().body()!!
}
