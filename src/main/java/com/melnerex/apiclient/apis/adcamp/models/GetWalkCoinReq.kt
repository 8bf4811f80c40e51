/*
 * Integer Position of the walk coin to collect.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetWalkCoinReq(
    val Position: Int
)
