/*
 * Printer that hands each line to android.util.Log.println unchanged.
 */
package com.miroto.mumulibrary.logger

/**
 * 默认输出到 Logcat
 */
class DefaultPrinter : Printer {
    override fun print(priority: Int, tag: String, message: String) {
        android.util.Log.println(priority, tag, message)
    }
}
