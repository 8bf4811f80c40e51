// Stand-in for the Moku offer-wall SDK: start and task pages; records the last start options and
// opens nothing.
package com.fendasz.moku.planet.helper

import android.app.Activity
import android.content.Context
import com.fendasz.moku.planet.entity.MokuOptions

object MokuHelper {
    var lastOptions: MokuOptions? = null
        private set

    @JvmStatic
    fun requestPermissions(activity: Activity?) {}

    @JvmStatic
    fun startSdk(context: Context, options: MokuOptions) {
        lastOptions = options
    }

    @JvmStatic
    fun startMokuCPLDetailActivity(context: Context, taskDataId: Int, extra: Any?) {}

    @JvmStatic
    fun startMokuDetailActivity(context: Context, taskType: Int, taskDataId: Int) {}
}
