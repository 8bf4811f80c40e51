/*
 * Invitation code, URL and apprentice count; CommonUtils shares the nullable URL.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class InvitationBaseDTO(
    val InvitationCode: String?,
    val InvitationUrl: String?,
    val ApprenticeCount: Int
)
