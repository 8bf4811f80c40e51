/*
 * Executes the apprentice rank list request off the calling thread on Dispatchers.IO, returning
 * the body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeRankListRsp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchMyApprenticeRankList(
): BaseRsp<GetMyApprenticeRankListRsp> = withContext(Dispatchers.IO) {
    // For a 404 reply body() is null and !! throws.
    ActivitiesApi.activitiesService.getMyApprenticeRankList().execute().body()!!
}
