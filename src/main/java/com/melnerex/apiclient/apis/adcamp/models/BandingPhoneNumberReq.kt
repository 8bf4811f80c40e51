/*
 * Phone number and SMS code sent to bind a phone.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class BandingPhoneNumberReq(
    val PhoneNumber: String,
    val SmsCode: String
)
