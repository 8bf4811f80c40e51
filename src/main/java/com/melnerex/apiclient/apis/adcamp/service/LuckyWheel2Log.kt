/*
 * Fetches one page of LuckyWheelRewardLog entries for the given request and returns the unwrapped
 * response body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2LogReq
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheelRewardLog

suspend fun luckyWheel2Log(req: LuckyWheel2LogReq): BasePageRsp<LuckyWheelRewardLog> {
    // A null body, such as on an error status, makes the !! throw NullPointerException.
    return ActivitiesApi.activitiesService.luckyWheel2Log(req).execute().body()!!
}
