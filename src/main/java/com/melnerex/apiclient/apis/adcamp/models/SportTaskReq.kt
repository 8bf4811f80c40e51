/*
 * Body of startSportTask and receiveSportTaskReward, naming the task by its Long id.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class SportTaskReq(
    val TaskId: Long
)
