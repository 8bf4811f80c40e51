package com.melnerex.apiclient.apis.adcamp.service

internal class GetJobCenterListSuspend() {
    /**
     * Executes synchronously; a null body, as on a non-2xx status, throws NullPointerException.
     */
    suspend operator fun invoke() =
        ActivitiesApi.activitiesService.getJobCenterList().execute().body()!!
}
