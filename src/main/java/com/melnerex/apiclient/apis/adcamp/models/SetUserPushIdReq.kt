/*
 * Body of AccountService.setUserPushId, holding one non-null push registration id.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class SetUserPushIdReq(
    val PushRegistrationId: String
)
