/*
 * Body naming one withdraw record by its Long RecordId.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class UserWithdrawDetailsReq(
    val RecordId: Long
)
