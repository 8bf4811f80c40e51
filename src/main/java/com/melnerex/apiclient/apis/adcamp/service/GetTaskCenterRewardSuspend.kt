/*
 * Submits the stored GetTaskCenterRewardReq to the reward endpoint, runs the request synchronously
 * and returns the parsed BaseRsp body to the suspend caller.
 */
package com.melnerex.apiclient.apis.adcamp.service

private class GetTaskCenterRewardSuspend(private val req: com.melnerex.apiclient.apis.adcamp.models.GetTaskCenterRewardReq) {

        suspend fun invoke () : com.melnerex.apiclient.apis.adcamp.models.BaseRsp<com.melnerex.apiclient.apis.adcamp.models.GetTaskCenterRewardRsp> {
            return ActivitiesApi.activitiesService.getTaskCenterReward(req)
                .execute().body()!!;
        }
}
