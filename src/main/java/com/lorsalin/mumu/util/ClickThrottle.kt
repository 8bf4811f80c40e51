/*
 * Admits one click, then refuses the rest until the reset task posted to the view's queue reopens
 * the shared flag.
 */
package com.lorsalin.mumu.util

import android.view.View

object ClickThrottle {
    @Volatile
    private var ready = true

    private val resetTask = Runnable { reset() }

    fun tryClick(view: View): Boolean {
        if (!ready) return false
        ready = false
        view.post(resetTask)
        return true
    }

    private fun reset() {
        ready = true
    }
}
