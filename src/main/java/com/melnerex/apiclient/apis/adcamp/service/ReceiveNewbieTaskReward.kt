/*
 * Runs the newbie-reward call and returns its untyped BaseRsp.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

suspend fun receiveNewbieTaskReward(): BaseRsp<Any> {
    return ActivitiesApi.activitiesService.receiveNewbieTaskReward().execute().body()!!
}
