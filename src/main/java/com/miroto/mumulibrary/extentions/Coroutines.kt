/*
 * Main-thread coroutine scope whose SupervisorJob lets one failing task end without cancelling the
 * others; launch catches and logs exceptions from the block.
 */
package com.miroto.mumulibrary.extentions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch as launchIn

/**
 * 主线程协程；一个任务的异常只记录，不影响其它任务
 */
object Coroutines {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launchIn {
        try {
            block()
        } catch (e: Exception) {
            // Cancellation is rethrown so cancelling the job still stops it.
            if (e is kotlinx.coroutines.CancellationException) throw e
            Log.e(e)
        }
    }
}
