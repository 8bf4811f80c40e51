/*
 * Page size and page index for the grandson list.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetMyGrandsonListReq(
    val PageSize: Int,
    val PageIndex: Int
)
