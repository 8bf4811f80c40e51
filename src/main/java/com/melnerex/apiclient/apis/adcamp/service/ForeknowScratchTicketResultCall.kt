/*
 * Posts the given scratch-ticket request and blocks on execute() until the decoded wrapper
 * arrives.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultReq
import com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultRsp

suspend fun foreknowScratchTicketResultCall(req: ForeknowScratchTicketResultReq): BaseRsp<ForeknowScratchTicketResultRsp?> {
    // req is handed to the service unchanged, and the !! throws when the response carries no body.
    return ActivitiesApi.activitiesService.foreknowScratchTicketResult(req).execute().body()!!
}
