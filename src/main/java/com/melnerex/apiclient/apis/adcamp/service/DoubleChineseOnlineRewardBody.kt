/*
 * Sends req through the online-reward doubling call synchronously and returns the untyped parsed
 * body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.DoubleChineseOnlineRewardReq

internal suspend fun doubleChineseOnlineRewardBody(req: DoubleChineseOnlineRewardReq): BaseRsp<Any> {
    // Blocks the caller's thread, and a null body, as on non-2xx replies, throws
    // NullPointerException.
    return ActivitiesApi.activitiesService.doubleChineseOnlineReward(req).execute().body()!!
}
