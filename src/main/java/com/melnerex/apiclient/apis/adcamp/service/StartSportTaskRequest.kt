/*
 * Starts the sport task described by SportTaskReq and returns the decoded BaseRsp from the
 * synchronous call.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.SportTaskReq

suspend fun startSportTaskRequest(req: SportTaskReq): BaseRsp<Any> {
    return ActivitiesApi.activitiesService.startSportTask(req).execute().body()!!
}
