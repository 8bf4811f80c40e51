/*
 * Details payload of one news article. SerializedName maps the capitalized wire keys to camelCase
 * properties, and newsCategory decodes into NewsCategoryType.
 */
package com.melnerex.apiclient.apis.news.models

import com.google.gson.annotations.SerializedName
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType

data class NewsArticleDetailsDTO(
    @SerializedName("Id") val id: Long,
    @SerializedName("Title") val title: String,
    @SerializedName("Content") val content: String,
    @SerializedName("PublishTimeStr") val publishTimeStr: String,
    @SerializedName("NewsCategory") val newsCategory: NewsCategoryType
)
