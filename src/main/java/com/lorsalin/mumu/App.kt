/*
 * Registers this instance with ActivityStackManager before AppBootstrap.init runs, as soon as the
 * process starts.
 */
package com.lorsalin.mumu

import android.app.Application
import com.lorsalin.mumu.controller.AppBootstrap
import com.miroto.mumulibrary.manager.ActivityStackManager

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        ActivityStackManager.application = this
        AppBootstrap.init(this)
    }
}
