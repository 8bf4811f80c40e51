/*
 * Request body carrying a single non-null IsShare flag.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class SharedInvitationUrlReq(
    val IsShare: Boolean
)
