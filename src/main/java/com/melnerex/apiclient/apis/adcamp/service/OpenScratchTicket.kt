/*
 * Sends the OpenScratchTicketReq through the service and returns the parsed OpenScratchTicketRsp
 * wrapper.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketReq
import com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketRsp

suspend fun openScratchTicket(req: OpenScratchTicketReq): BaseRsp<OpenScratchTicketRsp> {
    // Throws NullPointerException when the response has no body, such as on an error status.
    return ActivitiesApi.activitiesService.openScratchTicket(req).execute().body()!!
}
