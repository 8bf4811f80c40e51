/*
 * Request body for one page of news rows in a category, with refresh state and the reader's sex
 * type.
 */
package com.melnerex.apiclient.apis.news.models

import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.apiclient.apis.news.enums.UserSexType

data class GetNewArticleRowsReqDTO(
    val PageNum: Int,
    val PageSize: Int,
    val Category: NewsCategoryType,
    val LastRefreshDate: String,
    val RefreshTime: Int,
    val UserSexType: UserSexType
)
