/*
 * Page size and page index for the feedback list.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class FeelBackListReq(
    val PageSize: Int,
    val PageIndex: Int
)
