/*
 * Request body naming by Id the video whose details are fetched.
 */
package com.melnerex.apiclient.apis.news.models

data class GetVideoArticleDetailsReqDTO(
    val Id: Long
)
