// Stand-in for the Moku offer-wall SDK: Alipay jump (under the name the app calls); opens nothing.
package com.fendasz.moku.planet.helper

import android.content.Context

class AlipayHelper private constructor() {
    fun atformapiartapp(context: Context, url: String) {}

    companion object {
        private val instance = AlipayHelper()

        @JvmStatic
        fun getInstance(): AlipayHelper = instance
    }
}
