package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.GetChineseOnlineRewardReq

internal class GetChineseOnlineRewardSuspend(private val req : GetChineseOnlineRewardReq) {
    /**
     * Executes synchronously; a null body, as on a non-2xx status, throws NullPointerException.
     */
    operator  suspend fun invoke() =
        ActivitiesApi.activitiesService.getChineseOnlineReward(req).execute().body()!!
}
