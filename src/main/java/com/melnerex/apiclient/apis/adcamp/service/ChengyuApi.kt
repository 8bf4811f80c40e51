package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.client.EncryptRetrofitClient

object ChengyuApi {
    /** A fresh service proxy on every access, on the Retrofit of ApiConfig.instance. */
    val chengyuService: ChengyuService
        get() = EncryptRetrofitClient.instance!!.getApiRetrofit(ApiConfig.instance).create(ChengyuService::class.java)
}
