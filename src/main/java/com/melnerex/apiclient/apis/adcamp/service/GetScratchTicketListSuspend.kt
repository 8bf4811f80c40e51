/*
 * Sends the stored ScratchTicketItemReq to the scratch-ticket list endpoint, executes the call
 * synchronously inside the suspend invoke and returns the parsed page body.
 */
package com.melnerex.apiclient.apis.adcamp.service

private class GetScratchTicketListSuspend(private val req: com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemReq) {

        suspend fun invoke () : com.melnerex.apiclient.apis.adcamp.models.BasePageRsp<com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp> {
            return ActivitiesApi.activitiesService.getScratchTicketList(req)
                .execute().body()!!;
        }
}
