/*
 * Requests the app market comment prize synchronously via execute() and returns the decoded
 * wrapper.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetCommentPrizeRsp

suspend fun getAppMarketCommentPrizeCall(): BaseRsp<GetCommentPrizeRsp?> {
    // The !! turns a missing body into a NullPointerException.
    return ActivitiesApi.activitiesService.getAppMarketCommentPrize().execute().body()!!
}
