/*
 * Requests the task center list and returns the parsed BaseRsp body after a synchronous execute.
 */
package com.melnerex.apiclient.apis.adcamp.service

private class GetTaskCenterListSuspend() {

        suspend fun invoke () : com.melnerex.apiclient.apis.adcamp.models.BaseRsp<com.melnerex.apiclient.apis.adcamp.models.GetTaskCenterList> {
            return ActivitiesApi.activitiesService.getTaskCenterList()
                .execute().body()!!;
        }
}
