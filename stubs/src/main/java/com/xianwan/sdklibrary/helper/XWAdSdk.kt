// Stand-in for the XianWan offer-wall SDK: keeps the app id it was started with.
package com.xianwan.sdklibrary.helper

import android.app.Application

object XWAdSdk {
    var appId: String? = null
        private set

    @JvmStatic
    fun init(application: Application, appId: String, appSecret: String) {
        this.appId = appId
    }

    @JvmStatic
    fun showLOG(show: Boolean) {}
}
