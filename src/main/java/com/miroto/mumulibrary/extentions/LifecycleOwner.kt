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
        val task = Runnable {
            if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) block()
        }
        handler.postDelayed(task, delayMs)
        runOnMain {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                handler.removeCallbacks(task)
                return@runOnMain
            }
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        handler.removeCallbacks(task)
                        source.lifecycle.removeObserver(this)
                    }
                }
            })
        }
    }
}
