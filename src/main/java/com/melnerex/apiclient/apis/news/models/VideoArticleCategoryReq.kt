/*
 * Request body for the video category list, carrying the reader's sex type.
 */
package com.melnerex.apiclient.apis.news.models

import com.melnerex.apiclient.apis.news.enums.UserSexType

data class VideoArticleCategoryReq(
    val SexType: UserSexType
)
