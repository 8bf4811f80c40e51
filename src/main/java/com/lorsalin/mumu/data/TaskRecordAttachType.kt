/*
 * Attach types for task records; each value string equals its name.
 */
package com.lorsalin.mumu.data

enum class TaskRecordAttachType(val value: String) {
    Moku("Moku"),
    Qm("Qm")
}
