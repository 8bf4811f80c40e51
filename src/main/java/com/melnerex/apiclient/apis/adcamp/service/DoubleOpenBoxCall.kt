/*
 * Sends the double-open-box request with a blocking execute() and returns the decoded body,
 * throwing if none.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.DoubleOpenBoxRsp

suspend fun doubleOpenBoxCall(): BaseRsp<DoubleOpenBoxRsp?> {
    return ActivitiesApi.activitiesService.doubleOpenBox().execute().body()!!
}
