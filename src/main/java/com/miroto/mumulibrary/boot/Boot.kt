/*
 * Single global configuration used by a fluent chain: of stores the Application, prepare clears
 * earlier settings, then the setters store toast, event, error and JSON handlers and an SDK init
 * step. Extensions, Log and JsonUtils read the internal handler fields when they run. start calls
 * the stored init step and then its own step, both with the debug flag.
 */
package com.miroto.mumulibrary.boot

import android.app.Application
import android.content.Context
import android.widget.Toast
import com.miroto.mumulibrary.logger.Logger
import com.miroto.mumulibrary.manager.ActivityStackManager
import java.lang.reflect.Type

/**
 * 应用外壳：收集日志、提示、统计、错误上报和 JSON 的实现，然后按顺序执行初始化和启动
 */
object Boot {
    /**
     * Only debug() changes it from outside, so it should be set before start, which reads it.
     */
    var debug: Boolean = false
        private set

    /**
     * Internal so only this module reads them; null means the feature falls back or is skipped.
     */
    internal var toastFactory: ((Context, CharSequence, Int) -> Toast)? = null
    internal var eventHandler: ((Context, String) -> Unit)? = null
    internal var errorHandler: ((Context, Throwable) -> Unit)? = null
    internal var jsonWriter: ((Any) -> String)? = null
    internal var jsonReader: ((String, Type) -> Any?)? = null
    private var initSdkStep: ((Boolean) -> Unit)? = null

    /**
     * Hands the Application to ActivityStackManager, which the extensions use for their context.
     */
    fun of(application: Application): Boot {
        ActivityStackManager.application = application
        return this
    }

    /** 清空上一次的配置 */
    fun prepare(): Boot {
        // Also clears the Logger printers, so calling prepare after logger() would drop printers
        // just added.
        debug = false
        toastFactory = null
        eventHandler = null
        errorHandler = null
        jsonWriter = null
        jsonReader = null
        initSdkStep = null
        Logger.clearPrinters()
        return this
    }

    fun debug(debug: Boolean): Boot {
        this.debug = debug
        return this
    }

    /**
     * Passes the Logger object itself, so the block can add printers to it.
     */
    fun logger(block: (Logger) -> Unit): Boot {
        block(Logger)
        return this
    }

    fun toast(factory: (Context, CharSequence, Int) -> Toast): Boot {
        toastFactory = factory
        return this
    }

    fun onEvent(handler: (Context, String) -> Unit): Boot {
        eventHandler = handler
        return this
    }

    fun onError(handler: (Context, Throwable) -> Unit): Boot {
        errorHandler = handler
        return this
    }

    fun toJson(writer: (Any) -> String): Boot {
        jsonWriter = writer
        return this
    }

    fun fromJson(reader: (String, Type) -> Any?): Boot {
        jsonReader = reader
        return this
    }

    /**
     * Only stored; it runs later inside start.
     */
    fun initSdk(step: (beta: Boolean) -> Unit): Boot {
        initSdkStep = step
        return this
    }

    /** 先初始化 SDK，再启动；beta 为调试开关 */
    fun start(step: (beta: Boolean) -> Unit): Boot {
        // The init step runs first when set; if initSdk was never called it is skipped and only
        // step runs.
        initSdkStep?.invoke(debug)
        step(debug)
        return this
    }
}
