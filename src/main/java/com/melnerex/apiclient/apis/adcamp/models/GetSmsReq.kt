/*
 * Phone number to which an SMS code is requested.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetSmsReq(
    val PhoneNumber: String
)
