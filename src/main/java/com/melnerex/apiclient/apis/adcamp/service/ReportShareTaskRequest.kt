/*
 * Reports the share task with no request body, waiting synchronously on execute, and returns the
 * response body asserted non-null.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

suspend fun reportShareTaskRequest(
): BaseRsp<Any> {
    return ActivitiesApi.activitiesService.reportShareTask().execute().body()!!
}
