/*
 * One video row, also used as the details payload; the cover and URL may be null.
 */
package com.melnerex.apiclient.apis.news.models

data class VideoArticleRowDTO(
    val Id: Long,
    val Title: String,
    val CoverImg: String?,
    val VideoUrl: String?,
    val PlayCount: Int
)
