/*
 * Same phone number and SMS code fields as BandingPhoneNumberReq.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class BandingPhoneNumberV2Req(
    val PhoneNumber: String,
    val SmsCode: String
)
