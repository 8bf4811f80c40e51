/*
 * Runs the app-market comment check synchronously and returns the parsed response body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckAppAppMarketCommentRsp

internal suspend fun checkAppAppMarketCommentBody(): BaseRsp<CheckAppAppMarketCommentRsp> {
    // execute() blocks the calling thread, and a null body, which Retrofit gives for non-2xx
    // replies, throws NullPointerException.
    return ActivitiesApi.activitiesService.checkAppAppMarketComment().execute().body()!!
}
