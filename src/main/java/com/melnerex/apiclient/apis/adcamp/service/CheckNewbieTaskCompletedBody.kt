/*
 * Runs the newbie-task completion check synchronously and returns its parsed response body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckNewbieTaskCompletedRsp

internal suspend fun checkNewbieTaskCompletedBody(): BaseRsp<CheckNewbieTaskCompletedRsp> {
    // execute() blocks the caller's thread, and a null body, as on a non-2xx reply, throws
    // NullPointerException.
    return ActivitiesApi.activitiesService.checkNewbieTaskCompleted().execute().body()!!
}
