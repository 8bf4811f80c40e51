/*
 * Spins the second lucky wheel with no arguments and returns its BaseRsp, or throws when the reply
 * carries no body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2Rsp

suspend fun runLuckyWheel2Request(): BaseRsp<LuckyWheel2Rsp> {
    return ActivitiesApi.activitiesService.runLuckyWheel2().execute().body()!!
}
