/*
 * Two integer steps and a ChinaDate string sent with a prize request.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetPrizeReq(
    val Step1: Int,
    val Step2: Int,
    val ChinaDate: String
)
