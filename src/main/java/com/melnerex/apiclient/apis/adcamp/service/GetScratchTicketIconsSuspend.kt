/*
 * Fetches the scratch-ticket icon data through ActivitiesApi.activitiesService, runs the call
 * synchronously and returns the parsed response body.
 */
package com.melnerex.apiclient.apis.adcamp.service

private class GetScratchTicketIconsSuspend() {

        suspend fun invoke () : com.melnerex.apiclient.apis.adcamp.models.BaseRsp<com.melnerex.apiclient.apis.adcamp.models.GetScratchTicketIconsRsp> {
            return ActivitiesApi.activitiesService.getScratchTicketIcons()
                .execute().body()!!;
        }
}
