/*
 * Moves the blocking calendar reminder prize request onto Dispatchers.IO and returns its decoded
 * BaseRsp.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetOpenCalendarReminderPrizeRsp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchOpenCalendarReminderPrize(
): BaseRsp<GetOpenCalendarReminderPrizeRsp> = withContext(Dispatchers.IO) {
    // Failed statuses give a null body, which !! turns into NullPointerException.
    ActivitiesApi.activitiesService.getOpenCalendarReminderPrize().execute().body()!!
}
