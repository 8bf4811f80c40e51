/*
 * Long TaskId of the task center reward to claim.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetTaskCenterRewardReq(
    val TaskId: Long
)
