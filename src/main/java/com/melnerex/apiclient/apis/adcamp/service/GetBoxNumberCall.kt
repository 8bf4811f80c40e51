/*
 * Fetches the box number with a blocking call and returns the body, throwing if absent.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.BoxNumberDTO

suspend fun getBoxNumberCall(): BaseRsp<BoxNumberDTO?> {
    return ActivitiesApi.activitiesService.getBoxNumber().execute().body()!!
}
