package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetWalkCoinListRsp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 走路领取的金币列表
 */
suspend fun walkCoinList():BaseRsp<GetWalkCoinListRsp> = withContext(Dispatchers.IO) {
    // execute() blocks, so it runs on Dispatchers.IO. It throws IOException on network failure,
    // and !! throws on a null body.
    ActivitiesApi.activitiesService.getWalkCoinList().execute().body()!!
}
