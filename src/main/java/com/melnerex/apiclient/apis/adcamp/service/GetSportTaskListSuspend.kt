/*
 * Requests the sport task list with no arguments and returns the response body from a synchronous
 * execute inside the suspend invoke.
 */
package com.melnerex.apiclient.apis.adcamp.service

private class GetSportTaskListSuspend() {

        suspend fun invoke () : com.melnerex.apiclient.apis.adcamp.models.BaseRsp<kotlin.collections.List<com.melnerex.apiclient.apis.adcamp.models.CommonTask>> {
            return ActivitiesApi.activitiesService.getSportTaskList()
                .execute().body()!!;
        }
}
