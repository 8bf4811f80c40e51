/*
 * Recommend category keys; each value string equals its name.
 */
package com.lorsalin.mumu.data

enum class RecommendCategoryType(val value: String) {
    Moku("Moku"),
    Qm("Qm")
}
