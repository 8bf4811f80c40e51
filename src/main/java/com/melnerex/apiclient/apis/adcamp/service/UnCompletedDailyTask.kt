/*
 * Fetches uncompleted daily tasks with a blocking execute() on the caller's thread, and !! throws
 * when the body is null.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetDailyTaskDTO

/**
 * 查询客户端未完成的日常任务列表
 */
suspend fun unCompletedDailyTask():BaseRsp<GetDailyTaskDTO>{
    return ActivitiesApi.activitiesService.getUnCompletedDailyTask().execute().body()!!
}
