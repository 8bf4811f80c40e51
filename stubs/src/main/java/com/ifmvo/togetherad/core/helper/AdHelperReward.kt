// Stand-in for TogetherAd: shows no reward video; load reports start and load, show reports the
// video shown, completed, the reward verified and the ad closed.
package com.ifmvo.togetherad.core.helper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.ifmvo.togetherad.core.config.AdProviderLoader
import com.ifmvo.togetherad.core.listener.RewardListener

class AdHelperReward(
    private val activity: Activity,
    private val alias: String,
    private val ratio: LinkedHashMap<String, Int>,
    private val listener: RewardListener
) {
    private val handler = Handler(Looper.getMainLooper())
    private var loaded: String? = null

    fun load() {
        val provider = AdProviderLoader.pick(alias, ratio)
        handler.post {
            if (provider == null) {
                listener.onAdFailedAll("no provider for $alias")
            } else {
                listener.onAdStartRequest(provider)
                loaded = provider
                listener.onAdLoaded(provider)
                listener.onAdVideoCached(provider)
            }
        }
    }

    fun show() {
        val provider = loaded ?: return
        loaded = null
        // Fires every callback through close in one batch and plays no video; a real ad reports
        // them as the user watches and closes it.
        handler.post {
            listener.onAdShow(provider)
            listener.onAdExpose(provider)
            listener.onAdVideoComplete(provider)
            listener.onAdRewardVerify(provider)
            listener.onAdClose(provider)
        }
    }
}
