/*
 * Page size and page index for the apprentice list.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetMyApprenticeListReq(
    val PageSize: Int,
    val PageIndex: Int
)
