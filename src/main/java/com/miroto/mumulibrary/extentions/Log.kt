/*
 * Logging front that formats messages and sends them to Logger at a chosen Android log level.
 * error also passes the throwable to Boot's error handler when one is set, and any failure in that
 * handler is swallowed.
 */
package com.miroto.mumulibrary.extentions

import com.miroto.mumulibrary.boot.Boot
import com.miroto.mumulibrary.logger.Logger
import com.miroto.mumulibrary.manager.ActivityStackManager

/**
 * 日志门面：输出到 Boot 配置的输出端，错误另交给 Boot 的错误上报
 */
object Log {
    /**
     * A null message is logged as the text "null".
     */
    fun d(message: String?) = Logger.print(android.util.Log.DEBUG, message.toString())

    fun debug(message: String?) = d(message)

    /**
     * Uses ASSERT, the highest Android log priority.
     */
    fun a(message: Any?) = Logger.print(android.util.Log.ASSERT, textOf(message))

    fun print(message: Any?) = Logger.print(android.util.Log.INFO, textOf(message))

    fun e(throwable: Throwable) = Logger.print(android.util.Log.ERROR, textOf(throwable))

    fun error(throwable: Throwable) {
        e(throwable)
        val handler = Boot.errorHandler ?: return
        // runCatching keeps a failing error handler from throwing back into the caller.
        runCatching { handler(ActivityStackManager.getApplicationContext(), throwable) }
    }

    fun logError(throwable: Throwable) = error(throwable)

    /**
     * Throwables become their full stack trace; anything else uses toString, so null becomes
     * "null".
     */
    private fun textOf(message: Any?): String =
        if (message is Throwable) android.util.Log.getStackTraceString(message) else message.toString()
}
