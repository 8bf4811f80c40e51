// Stand-in for TogetherAd: splash ad callbacks.
package com.ifmvo.togetherad.core.listener

interface SplashListener {
    fun onAdStartRequest(providerType: String) {}
    fun onAdLoaded(providerType: String) {}
    fun onAdExposure(providerType: String) {}
    fun onAdClicked(providerType: String) {}
    fun onAdDismissed(providerType: String) {}
    fun onAdFailed(providerType: String, failedMsg: String?) {}
    fun onAdFailedAll(failedMsg: String?) {}
}
