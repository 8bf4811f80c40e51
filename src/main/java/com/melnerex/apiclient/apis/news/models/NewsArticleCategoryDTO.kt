/*
 * One news category entry: its enum value and its Name.
 */
package com.melnerex.apiclient.apis.news.models

import com.melnerex.apiclient.apis.news.enums.NewsCategoryType

data class NewsArticleCategoryDTO(
    val Category: NewsCategoryType,
    val Name: String
)
