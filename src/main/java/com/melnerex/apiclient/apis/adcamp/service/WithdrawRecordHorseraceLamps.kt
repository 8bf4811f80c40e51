/*
 * Fetches the withdrawal-record marquee entries by moving the blocking execute() onto
 * Dispatchers.IO, then resumes on the caller's dispatcher with the body.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.GetWithdrawRecordHorseraceLampsRsp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取提现记录跑马灯
 */
suspend fun withdrawRecordHorseraceLamps():BaseRsp<GetWithdrawRecordHorseraceLampsRsp> = withContext(Dispatchers.IO) {
    // !! throws when the body is null.
    ActivitiesApi.activitiesService.getWithdrawRecordHorseraceLamps().execute().body()!!
}
