/*
 * In-process event bus where each string key maps to one LiveData channel. Channels are created on
 * first request and kept in a map; each one counts its setValue calls and wraps every observer so
 * it only receives values set after it started observing. Lifecycle-bound observing removes
 * observers when their owner is destroyed, and the wrapper map is cleaned up in removeObserver.
 */
package com.miroto.mumulibrary.bus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 进程内事件总线：按 key 分发，观察者只收到开始观察之后发出的事件，页面销毁后自动解除
 */
class LiveEventBus private constructor() {

    /**
     * Shared by all callers; access goes through the synchronized with.
     */
    private val channels = HashMap<String, Channel<*>>()

    /** key 相同即同一事件，与类型写法（基本类型或包装类型）无关 */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): Channel<T?> =
        channels.getOrPut(key) { Channel<T?>() } as Channel<T?>

    /**
     * Same as with; both return the channel already stored under the key.
     */
    fun <T> register(key: String, type: Class<T>): Channel<T?> = with(key, type)

    class Channel<T> : MutableLiveData<T>() {
        // Counts every value set, so observers can tell new values from the one already held.
        private var version = 0
        // Maps each caller's observer to the wrapper actually registered, so removeObserver can
        // find it.
        private val wrappers = HashMap<Observer<in T>, Observer<T>>()

        /** 任意线程发送，在主线程分发 */
        fun post(value: T) {
            // setValue must run on the main thread, so other threads hand it to the main handler.
            if (Looper.myLooper() == Looper.getMainLooper()) setValue(value)
            else mainHandler.post { setValue(value) }
        }

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // Recording the version here makes the value LiveData replays on activation skipped:
            // observing at version 3 ignores that replay and delivers only when the next set makes
            // it 4.
            val start = version
            val wrapper = Observer<T> { if (version > start) observer.onChanged(it) }
            wrappers[observer] = wrapper
            super.observe(owner, wrapper)
        }

        // A caller's own observer finds its wrapper in the map.
        override fun removeObserver(observer: Observer<in T>) {
            val wrapper = wrappers.remove(observer)
            if (wrapper != null) super.removeObserver(wrapper)
            else {
                // LiveData removes the wrapper itself when the owner is destroyed, so this branch
                // drops the map entry whose value is that wrapper.
                wrappers.values.removeAll { it === observer }
                super.removeObserver(observer)
            }
        }
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        private val instance = LiveEventBus()

        @JvmStatic
        fun get(): LiveEventBus = instance

        @JvmStatic
        fun getInstance(): LiveEventBus = instance
    }
}
