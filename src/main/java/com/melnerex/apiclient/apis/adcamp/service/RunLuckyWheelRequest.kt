/*
 * Spins the lucky wheel with the given RunLuckyWheelReq and returns the decoded BaseRsp.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelReq
import com.melnerex.apiclient.apis.adcamp.models.RunLuckyWheelRsp

suspend fun runLuckyWheelRequest(req: RunLuckyWheelReq): BaseRsp<RunLuckyWheelRsp> {
    // The !! throws NullPointerException whenever body() is null, such as on a non-2xx reply.
    return ActivitiesApi.activitiesService.runLuckyWheel(req).execute().body()!!
}
