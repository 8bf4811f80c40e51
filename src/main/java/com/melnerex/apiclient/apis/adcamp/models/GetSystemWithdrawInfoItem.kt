/*
 * One system withdrawal option: a Long Id and a Double Amount.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetSystemWithdrawInfoItem(
    val Id: Long,
    val Amount: Double
)
