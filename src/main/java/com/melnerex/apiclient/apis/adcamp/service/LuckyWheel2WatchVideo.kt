/*
 * Runs the argument-free watch-video call and returns its BaseRsp of LuckyWheel2UserInfo.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo

suspend fun luckyWheel2WatchVideo(): BaseRsp<LuckyWheel2UserInfo> {
    // Throws NullPointerException when Retrofit yields no body.
    return ActivitiesApi.activitiesService.luckyWheel2WatchVideo().execute().body()!!
}
