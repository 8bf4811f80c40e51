/*
 * Long Id of the prize to be doubled.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class DoublePrizeReq(
    val Id: Long
)
