/*
 * Carries the invitation code the user enters to bind.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class BindInvitationCodeReq(
    val InvitationCode: String
)
