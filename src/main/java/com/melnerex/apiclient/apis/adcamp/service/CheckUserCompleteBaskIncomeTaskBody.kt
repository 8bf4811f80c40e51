/*
 * Runs the bask-income task completion check synchronously and returns the deserialized response
 * body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckUserCompleteBaskIncomeTaskRsp

internal suspend fun checkUserCompleteBaskIncomeTaskBody(): BaseRsp<CheckUserCompleteBaskIncomeTaskRsp> {
    // The call blocks the current thread, and the !! turns a missing body, as on non-2xx replies,
    // into NullPointerException.
    return ActivitiesApi.activitiesService.checkUserCompleteBaskIncomeTask().execute().body()!!
}
