// Stand-in for TogetherAd's CSJ provider: registers the provider and starts the Pangle stand-in.
package com.ifmvo.togetherad.csj

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.ifmvo.togetherad.core.config.AdProviderLoader

object TogetherAdCsj {
    private var idMapCsj: Map<String, String> = emptyMap()
    private var initCallback: TTAdSdk.Callback? = null

    fun setIdMapCsj(map: Map<String, String>) {
        idMapCsj = map
    }

    fun setInitCallback(callback: TTAdSdk.Callback) {
        initCallback = callback
    }

    fun init(context: Context, adProviderType: String, appId: String, appName: String) {
        AdProviderLoader.register(adProviderType, idMapCsj)
        TTAdSdk.init(context, TTAdConfig.Builder().appId(appId).appName(appName).build())
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() { initCallback?.success() }
            override fun fail(code: Int, msg: String?) { initCallback?.fail(code, msg) }
        })
    }
}
