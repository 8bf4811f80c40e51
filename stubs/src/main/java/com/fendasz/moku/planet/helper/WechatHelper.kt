// Stand-in for the Moku offer-wall SDK: WeChat mini-program jump; opens nothing.
package com.fendasz.moku.planet.helper

import android.content.Context

class WechatHelper private constructor() {
    fun toMiniProgram(appId: String, url: String, context: Context) {}

    companion object {
        private val instance = WechatHelper()

        @JvmStatic
        fun getInstance(): WechatHelper = instance
    }
}
