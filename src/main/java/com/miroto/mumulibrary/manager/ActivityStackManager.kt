/*
 * Holds the app's Application. Once it is set, lifecycle callbacks keep a list of live activities
 * ordered by their latest creation or resume, with the top one last. Entries are weak references,
 * so a finished activity is not kept alive. Cleared entries are pruned on each top read and on
 * each resume or destroy.
 */
package com.miroto.mumulibrary.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * 持有 Application，并记录打开中的 Activity 栈
 */
object ActivityStackManager : Application.ActivityLifecycleCallbacks {

    private val stack = ArrayList<WeakReference<Activity>>()

    private var app: Application? = null

    /** 设置时开始记录 Activity 栈 */
    @get:JvmName("application")
    @set:JvmName("application")
    var application: Application
        get() = getApplication()
        set(value) {
            // Setting the same instance again does nothing, so callbacks are never registered
            // twice. A different instance takes over the registration from the old one.
            if (app === value) return
            app?.unregisterActivityLifecycleCallbacks(this)
            app = value
            value.registerActivityLifecycleCallbacks(this)
        }

    /**
     * JvmName stops these getters from compiling to getApplication, getApplicationContext and
     * getTopActivity, which the explicit functions below already declare.
     */
    @get:JvmName("applicationContext")
    val applicationContext: Context
        get() = getApplicationContext()

    @get:JvmName("topActivity")
    val topActivity: Activity?
        get() = getTopActivity()

    /**
     * Throws until application is set, so every context lookup that goes through here fails before
     * setup.
     */
    fun getApplication(): Application =
        app ?: throw IllegalStateException("ActivityStackManager.application is not set")

    fun getApplicationContext(): Context = getApplication().applicationContext

    /**
     * Synchronized with the callbacks, so a caller on another thread reads a consistent list.
     */
    @Synchronized
    fun getTopActivity(): Activity? {
        stack.removeAll { it.get() == null }
        return stack.lastOrNull()?.get()
    }

    @Synchronized
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        stack.add(WeakReference(activity))
    }

    @Synchronized
    override fun onActivityResumed(activity: Activity) {
        // The resumed activity is on top.
        stack.removeAll { it.get() == null || it.get() === activity }
        stack.add(WeakReference(activity))
    }

    @Synchronized
    override fun onActivityDestroyed(activity: Activity) {
        stack.removeAll { it.get() == null || it.get() === activity }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
