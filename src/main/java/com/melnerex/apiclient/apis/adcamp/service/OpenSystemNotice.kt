/*
 * Runs the open-notice call and returns its untyped BaseRsp.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

suspend fun openSystemNotice(): BaseRsp<Any> {
    return ActivitiesApi.activitiesService.openSystemNotice().execute().body()!!
}
