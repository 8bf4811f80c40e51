/*
 * Gold amount, as a whole number, to convert into Rmb.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ChanngeGoldToRmbReq(
    val GoldAmount: Int
)
