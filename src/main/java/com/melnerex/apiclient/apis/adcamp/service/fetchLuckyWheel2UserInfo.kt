/*
 * Runs the blocking lucky wheel 2 user info request on Dispatchers.IO and returns its body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchLuckyWheel2UserInfo(
): BaseRsp<LuckyWheel2UserInfo> = withContext(Dispatchers.IO) {
    // A non-2xx status leaves body() null, so !! throws.
    ActivitiesApi.activitiesService.getLuckyWheel2UserInfo().execute().body()!!
}
