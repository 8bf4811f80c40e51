/*
 * Number of times to run the lucky wheel.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class RunLuckyWheelReq(
    val Times: Int
)
