/*
 * Despite the List name, holds just one integer Count.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetTodayUserGoldCoinFlowAmountList(
    val Count: Int
)
