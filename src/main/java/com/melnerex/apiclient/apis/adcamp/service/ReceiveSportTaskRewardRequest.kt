/*
 * Sends a sport task reward claim through the shared activitiesService, blocking on execute, and
 * returns the decoded BaseRsp body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.SportTaskReq

suspend fun receiveSportTaskRewardRequest(req: SportTaskReq): BaseRsp<Any> {
    return ActivitiesApi.activitiesService.receiveSportTaskReward(req).execute().body()!!
}
