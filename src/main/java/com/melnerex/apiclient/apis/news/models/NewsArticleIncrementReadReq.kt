/*
 * Request body naming by Id the article for incrementRead.
 */
package com.melnerex.apiclient.apis.news.models

data class NewsArticleIncrementReadReq(
    val Id: Long
)
