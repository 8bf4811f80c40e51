// Stand-in for TogetherAd: shows no splash ad; the chosen provider reports start, load and dismiss.
package com.ifmvo.togetherad.core.helper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.ifmvo.togetherad.core.config.AdProviderLoader
import com.ifmvo.togetherad.core.listener.SplashListener

object AdHelperSplash {
    fun show(activity: Activity, alias: String, ratio: LinkedHashMap<String, Int>, container: ViewGroup, listener: SplashListener) {
        val provider = AdProviderLoader.pick(alias, ratio)
        Handler(Looper.getMainLooper()).post {
            if (provider == null) {
                listener.onAdFailedAll("no provider for $alias")
            } else {
                listener.onAdStartRequest(provider)
                listener.onAdLoaded(provider)
                // Dismisses at once with nothing added to the container; a real splash ad shows
                // first.
                listener.onAdDismissed(provider)
            }
        }
    }
}
