/*
 * Request body naming by Id the video for incrementPlay.
 */
package com.melnerex.apiclient.apis.news.models

data class VideoArticleIncrementPlayReq(
    val Id: Long
)
