/*
 * Reward step: tracks an event, increments the fragment's watch count, stores the current time as
 * the last watch and refreshes the counter.
 */
package com.lorsalin.mumu.fragment.withdraw

import com.miroto.mumulibrary.extentions.trackEvent

internal class RewardGrantAction(private val fragment: WithdrawJfqFragment) : () -> Unit {
    override fun invoke() {
        trackEvent("withdraw_interval_incentive")
        fragment.watchVideoCount++
        fragment.lastWatchVideoTime = System.currentTimeMillis()
        fragment.updateCounter()
    }
}
