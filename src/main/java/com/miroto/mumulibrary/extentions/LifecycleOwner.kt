/*
 * Runs a delayed block on the main thread unless the owner's lifecycle is destroyed first. It adds
 * a lifecycle observer that removes the pending runnable on destroy, and the runnable removes that
 * observer when it runs, so whichever happens first cleans up the other.
 */
package com.miroto.mumulibrary.extentions

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * 跟随生命周期的延时任务：页面销毁后不再执行
 */
object LifecycleOwner {
    private val handler = Handler(Looper.getMainLooper())

    fun postDelayed(owner: androidx.lifecycle.LifecycleOwner, delayMs: Long, block: () -> Unit) {
        // Lifecycle observers must be added and removed on the main thread, so the whole setup
        // runs there.
        runOnMain {
            // An owner already destroyed gets nothing scheduled.
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return@runOnMain
            // lateinit because the runnable and the observer refer to each other.
            lateinit var observer: LifecycleEventObserver
            val task = Runnable {
                // Removed first so the finished task leaves no observer on the owner.
                owner.lifecycle.removeObserver(observer)
                block()
            }
            observer = LifecycleEventObserver { source, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    handler.removeCallbacks(task)
                    source.lifecycle.removeObserver(observer)
                }
            }
            owner.lifecycle.addObserver(observer)
            handler.postDelayed(task, delayMs)
        }
    }
}
