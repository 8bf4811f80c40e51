/*
 * Job center data: the daily task list and the newbie task group.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class GetJobCenterList(
    @SerializedName("DailyTasks") val dailyTasks: List<GetDailyTaskDTO>,
    @SerializedName("NewGuyTask") val newGuyTask: GetNewGuyTaskDTO
)
