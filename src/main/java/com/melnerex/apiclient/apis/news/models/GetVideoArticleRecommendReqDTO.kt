/*
 * Recommended-video page request; Category is a string, unlike the news enum.
 */
package com.melnerex.apiclient.apis.news.models

data class GetVideoArticleRecommendReqDTO(
    val Category: String,
    val PageSize: Int,
    val PageNum: Int
)
