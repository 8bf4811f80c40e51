package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.client.EncryptRetrofitClient

object AppSettingApi {
    /** A fresh service proxy on every access, on the Retrofit of ApiConfig.instance. */
    val appSettingService: AppSettingService
        get() = EncryptRetrofitClient.instance!!.getApiRetrofit(ApiConfig.instance).create(AppSettingService::class.java)
}
