/*
 * Runs the withdrawal check synchronously and returns the parsed response body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckWithdrawRsp

internal suspend fun checkWithdrawBody(): BaseRsp<CheckWithdrawRsp> {
    // execute() blocks the calling thread, and a null body throws NullPointerException.
    return ActivitiesApi.activitiesService.checkWithdraw().execute().body()!!
}
