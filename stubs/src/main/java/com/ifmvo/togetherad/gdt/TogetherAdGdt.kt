// Stand-in for TogetherAd's GDT provider: registers the provider with its slot ids.
package com.ifmvo.togetherad.gdt

import android.app.Activity
import android.content.Context
import com.ifmvo.togetherad.core.config.AdProviderLoader
import com.qq.e.comm.compliance.DownloadConfirmCallBack

object TogetherAdGdt {
    var idMapGDT: Map<String, String> = emptyMap()
        private set

    fun setIdMapGDT(map: Map<String, String>) {
        idMapGDT = map
    }

    /** No ad is shown, so no download ever asks for confirmation. */
    fun setDownloadConfirmListener(listener: (Activity, Int, String, DownloadConfirmCallBack) -> Unit) {
    }

    fun init(context: Context, adProviderType: String, appId: String) {
        AdProviderLoader.register(adProviderType, idMapGDT)
    }
}
