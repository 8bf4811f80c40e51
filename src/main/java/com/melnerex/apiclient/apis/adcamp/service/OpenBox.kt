/*
 * Runs the open-box call and returns its OpenBoxRsp wrapper.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.OpenBoxRsp

suspend fun openBox(): BaseRsp<OpenBoxRsp> {
    // Throws NullPointerException when no body arrives.
    return ActivitiesApi.activitiesService.openBox().execute().body()!!
}
