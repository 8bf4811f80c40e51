/*
 * Pairs a recommend category type with the text shown for it.
 */
package com.lorsalin.mumu.data

data class RecommendCategory(
    val key: RecommendCategoryType,
    val displayName: String
)
