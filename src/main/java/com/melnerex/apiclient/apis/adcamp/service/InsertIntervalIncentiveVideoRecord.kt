/*
 * Records an interval incentive-ad view with a synchronous call and returns the parsed response
 * body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

/**
 * 插入间隔激励广告观看记录
 */
suspend fun insertIntervalIncentiveVideoRecord():BaseRsp<Any>{
    return ActivitiesApi.activitiesService.insertIntervalIncentiveVideoRecord().execute().body()!!
}
