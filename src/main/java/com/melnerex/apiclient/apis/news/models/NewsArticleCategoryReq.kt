/*
 * Request body for the news category list, carrying the reader's sex type.
 */
package com.melnerex.apiclient.apis.news.models

import com.melnerex.apiclient.apis.news.enums.UserSexType

data class NewsArticleCategoryReq(
    val SexType: UserSexType
)
