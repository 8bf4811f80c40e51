/*
 * Output end that Logger calls with the priority, tag and message of each line.
 */
package com.miroto.mumulibrary.logger

/**
 * 日志输出端
 */
interface Printer {
    fun print(priority: Int, tag: String, message: String)
}
