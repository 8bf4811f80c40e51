/*
 * Sends each message, tagged TAG, to every added Printer; with none added, messages are dropped.
 */
package com.miroto.mumulibrary.logger

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 日志分发：交给每个已添加的输出端
 */
object Logger {
    const val TAG = "mumu"

    /**
     * Copy-on-write, so adding or clearing printers while print is running does not disturb its
     * loop.
     */
    private val printers = CopyOnWriteArrayList<Printer>()

    fun addPrinter(printer: Printer): Logger {
        printers.add(printer)
        return this
    }

    fun clearPrinters() {
        printers.clear()
    }

    fun print(priority: Int, message: String) {
        printers.forEach { it.print(priority, TAG, message) }
    }
}
