package com.melnerex.apiclient.apis.news.client

import com.melnerex.apiclient.apis.adcamp.client.buildApiRetrofit
import com.melnerex.apiclient.apis.news.ApiConfig
import com.melnerex.apiclient.apis.news.enums.BaseRspCode
import com.melnerex.apiclient.apis.news.models.BaseRsp
import retrofit2.Retrofit

/**
 * The Retrofit client of the news server, built like the adcamp one (plain JSON).
 */
class EncryptRetrofitClient {
    private var retrofit: Retrofit? = null

    /** The Retrofit for config.apiHost, built again when the host changes. */
    @Synchronized
    fun getApiRetrofit(config: ApiConfig): Retrofit {
        val host = if (config.apiHost.endsWith("/")) config.apiHost else config.apiHost + "/"
        retrofit?.let { if (it.baseUrl().toString() == host) return it }
        return buildApiRetrofit(
            host, { config.createBaseReq.invoke() }, { config.checkNetWork.invoke() }, BaseRspCode.NetWorkUnavailable.value
        ) { rsp, _ -> if (rsp is BaseRsp<*>) config.responseBodyInterceptor.invoke(rsp) }.also { retrofit = it }
    }

    companion object {
        private val INSTANCE = EncryptRetrofitClient()

        @JvmStatic
        fun getInstance(): EncryptRetrofitClient? = INSTANCE
    }
}
