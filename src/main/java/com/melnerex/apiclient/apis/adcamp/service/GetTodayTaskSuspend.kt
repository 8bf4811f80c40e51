/*
 * Fetches today's task list and returns the parsed BaseRsp body from a synchronous execute run
 * inside the suspend invoke.
 */
package com.melnerex.apiclient.apis.adcamp.service

private class GetTodayTaskSuspend() {

        suspend fun invoke () : com.melnerex.apiclient.apis.adcamp.models.BaseRsp<kotlin.collections.List<com.melnerex.apiclient.apis.adcamp.models.SameDayTaskDTO>> {
            return ActivitiesApi.activitiesService.getTodayTask()
                .execute().body()!!;
        }
}
