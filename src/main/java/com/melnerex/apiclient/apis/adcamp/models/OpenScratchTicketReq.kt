/*
 * Project id, prize id and code sent to open a ticket.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class OpenScratchTicketReq(
    val ProjectId: Int,
    val ProjectPrizeId: Int,
    val Code: String
)
