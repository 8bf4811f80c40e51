/*
 * One video category entry: a string Category and its Name.
 */
package com.melnerex.apiclient.apis.news.models

data class VideoArticleCategoryDTO(
    val Category: String,
    val Name: String
)
