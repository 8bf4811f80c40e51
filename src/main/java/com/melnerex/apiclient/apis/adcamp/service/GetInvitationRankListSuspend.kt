package com.melnerex.apiclient.apis.adcamp.service

internal class GetInvitationRankListSuspend() {
    /**
     * Runs the request synchronously; a non-2xx status leaves body null and throws
     * NullPointerException.
     */
    suspend operator fun invoke() =
        ActivitiesApi.activitiesService.getInvitationRankList().execute().body()!!
}
