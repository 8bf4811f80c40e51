/*
 * Request body for one page of video rows in a category.
 */
package com.melnerex.apiclient.apis.news.models

data class GetVideoArticleRowsReqDTO(
    val PageNum: Int,
    val PageSize: Int,
    val Category: String
)
