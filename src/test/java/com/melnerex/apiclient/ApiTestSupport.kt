package com.melnerex.apiclient

import android.os.Looper
import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.models.BaseReq
import com.melnerex.apiclient.apis.adcamp.models.WechatGetUserBaseInfoReq
import com.melnerex.apiclient.apis.adcamp.service.AccountApi
import org.robolectric.Shadows.shadowOf

/** Runs a callback form and waits, idling the main looper, for its answer; null when none came. */
fun <T> awaitCallback(start: ((T) -> Unit) -> Unit): T? {
    var result: T? = null
    var done = false
    start { result = it; done = true }
    val end = System.currentTimeMillis() + 1500
    while (!done && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return result
}

/** Logs in with WeChat through the Observable form and sends the answered token from then on. */
fun login(openId: String): Long {
    ApiConfig.instance.createBaseReq = { null }
    val user = AccountApi.accountService
        .getUserBaseInfoByWeChatLoginObservable(WechatGetUserBaseInfoReq("access-$openId", openId, "", ""))
        .blockingFirst().BusParam!!
    ApiConfig.instance.createBaseReq = { BaseReq("key", 1, null, "15", "robolectric", 0, "", user.AuthToken!!, null) }
    return user.Id
}
