/*
 * Newbie tasks: the task list and a flag saying whether all of them are completed.
 */
package com.melnerex.apiclient.apis.adcamp.models

import com.google.gson.annotations.SerializedName

data class GetNewGuyTaskDTO(
    @SerializedName("IsAllTasksCompleted") val isAllTasksCompleted: Boolean,
    @SerializedName("NewGuyTasks") val newGuyTasks: List<NewGuyTaskDTO>
)
