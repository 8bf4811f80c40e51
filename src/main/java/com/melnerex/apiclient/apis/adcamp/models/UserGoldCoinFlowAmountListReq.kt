/*
 * Paging body, size first: (20, 1) means size 20, index 1.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class UserGoldCoinFlowAmountListReq(
    val PageSize: Int,
    val PageIndex: Int
)
