/*
 * Paging body, size first: UserFlowAmountListReq(20, 1) is size 20, page 1.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class UserFlowAmountListReq(
    val PageSize: Int,
    val PageIndex: Int
)
