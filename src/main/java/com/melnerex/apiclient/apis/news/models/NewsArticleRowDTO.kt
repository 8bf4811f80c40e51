/*
 * One news row in recommend and paged list replies. SerializedName maps capitalized wire keys to
 * camelCase properties, and Type decodes into NewsCategoryType.
 */
package com.melnerex.apiclient.apis.news.models

import com.google.gson.annotations.SerializedName
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType

data class NewsArticleRowDTO(
    @SerializedName("Id") val id: Long,
    @SerializedName("Type") val type: NewsCategoryType,
    @SerializedName("Title") val title: String,
    @SerializedName("CoverImgs") val coverImgs: List<String>,
    @SerializedName("PublishTimeStr") val publishTimeStr: String,
    @SerializedName("ReadCount") val readCount: Int
)
