package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.client.EncryptRetrofitClient

object MessageApi {
    /** A fresh service proxy on every access, on the Retrofit of ApiConfig.instance. */
    val messageService: MessageService
        get() = EncryptRetrofitClient.instance!!.getApiRetrofit(ApiConfig.instance).create(MessageService::class.java)
}
