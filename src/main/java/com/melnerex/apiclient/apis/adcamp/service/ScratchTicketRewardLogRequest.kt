/*
 * Fetches one page of scratch ticket reward log entries for the given request and returns the
 * BasePageRsp.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLog
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLogReq

suspend fun scratchTicketRewardLogRequest(
    req: ScratchTicketRewardLogReq
): BasePageRsp<ScratchTicketRewardLog> {
    // Runs the call on the current thread and asserts the body, so an unsuccessful reply throws
    // NullPointerException.
    return ActivitiesApi.activitiesService.scratchTicketRewardLog(req)
        .execute().body()!!
}
