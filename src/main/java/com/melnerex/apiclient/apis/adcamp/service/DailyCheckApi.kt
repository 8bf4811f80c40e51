package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.client.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.SignInRsp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DailyCheckApi {
    /** A fresh service proxy on every access, on the Retrofit of ApiConfig.instance. */
    val dailyCheckService: DailyCheckService
        get() = EncryptRetrofitClient.instance!!.getApiRetrofit(ApiConfig.instance).create(DailyCheckService::class.java)

    /** As the AccountApi suspend forms: a non-2xx reply throws. */
    suspend fun signIn(): BaseRsp<SignInRsp> = withContext(Dispatchers.IO) {
        dailyCheckService.signIn().execute().body()!!
    }

    fun todayShareInvitationUrl(callback: (Boolean) -> Unit) =
        dailyCheckService.todayShareInvitationUrl().enqueueSuccess(callback)
}
