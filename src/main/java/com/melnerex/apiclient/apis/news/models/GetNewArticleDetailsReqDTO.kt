/*
 * Request body naming by Id the news article to fetch in detail.
 */
package com.melnerex.apiclient.apis.news.models

data class GetNewArticleDetailsReqDTO(
    val Id: Long
)
