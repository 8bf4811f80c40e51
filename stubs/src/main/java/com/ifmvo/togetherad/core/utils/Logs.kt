// Stand-in for TogetherAd: its log helper.
package com.ifmvo.togetherad.core.utils

fun String.loge() {
    android.util.Log.e("TogetherAd", this)
}
