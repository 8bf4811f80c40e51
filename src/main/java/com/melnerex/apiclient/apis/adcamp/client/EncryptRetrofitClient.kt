package com.melnerex.apiclient.apis.adcamp.client

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.enums.BaseRspCode
import com.melnerex.apiclient.apis.adcamp.models.BaseReq
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * The Retrofit client of the adcamp server. Plain JSON: no encryption scheme is defined, so
 * ApiConfig.isEncrypt changes nothing on the wire.
 */
class EncryptRetrofitClient {
    private var retrofit: Retrofit? = null

    /** The Retrofit for config.apiHost, built again when the host changes. */
    @Synchronized
    fun getApiRetrofit(config: ApiConfig): Retrofit {
        val host = if (config.apiHost.endsWith("/")) config.apiHost else config.apiHost + "/"
        retrofit?.let { if (it.baseUrl().toString() == host) return it }
        return buildApiRetrofit(
            host, { config.createBaseReq() }, { config.checkNetWork() }, BaseRspCode.NetWorkUnavailable.value
        ) { rsp, sent ->
            // A refusal of a token no longer in use (the answer of a request sent before a new login)
            // ends no login: only the login whose token was refused is ended.
            val stale = rsp is BaseRsp<*> && rsp.Code == BaseRspCode.Unauthorization.value &&
                sent is BaseReq && sent.Token != config.createBaseReq()?.Token
            if (rsp is BaseRsp<*> && !stale) config.responseBodyInterceptor(rsp)
        }.also { retrofit = it }
    }

    companion object {
        val instance: EncryptRetrofitClient? = EncryptRetrofitClient()
    }
}

private val JSON = MediaType.parse("application/json; charset=utf-8")
private val gson = Gson()

/** The base parameters the current call on this thread sent (OkHttp runs a call's interceptors and
 *  Retrofit its reply's converter on one thread). */
private val sentBaseReq = ThreadLocal<Any?>()

/**
 * Gson and RxJava2 over OkHttp. Each request body goes out as {"BaseReq": baseReq(), "Data": body};
 * while online() is false every request is answered, without a call, by a reply that carries
 * offlineCode; every decoded reply is handed to onRsp with the base parameters its request sent,
 * and the callbacks run, on the main thread.
 */
internal fun buildApiRetrofit(
    host: String,
    baseReq: () -> Any?,
    online: () -> Boolean,
    offlineCode: Int,
    onRsp: (Any, Any?) -> Unit
): Retrofit {
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        sentBaseReq.set(null)
        if (!online()) {
            val body = JsonObject().apply {
                addProperty("Code", offlineCode)
                addProperty("Msg", "网络不可用")
                addProperty("IsSuccess", false)
            }
            return@addInterceptor Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(JSON, body.toString())).build()
        }
        val data = request.body() ?: return@addInterceptor chain.proceed(request)
        val text = Buffer().also { data.writeTo(it) }.readUtf8()
        val envelope = JsonObject().apply {
            add("BaseReq", gson.toJsonTree(baseReq().also { sentBaseReq.set(it) }))
            add("Data", if (text.isEmpty()) JsonNull.INSTANCE else JsonParser.parseString(text))
        }
        chain.proceed(request.newBuilder().method(request.method(), RequestBody.create(JSON, envelope.toString())).build())
    }.build()
    val gsonFactory = GsonConverterFactory.create(gson)
    val converters = object : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type, annotations: Array<Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            val delegate = gsonFactory.responseBodyConverter(type, annotations, retrofit)!!
            return Converter<ResponseBody, Any?> { body ->
                val sent = sentBaseReq.get()
                delegate.convert(body)?.also { rsp -> Handler(Looper.getMainLooper()).post { onRsp(rsp, sent) } }
            }
        }

        override fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit
        ) = gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }
    // Callbacks on the main thread, as Retrofit does on a device (it only looks for Dalvik).
    return Retrofit.Builder().baseUrl(host).client(client)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .addConverterFactory(converters)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}
