/*
 * Integer Id of the score whose reward is doubled.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class DoubleScoreReq(
    val Id: Int
)
