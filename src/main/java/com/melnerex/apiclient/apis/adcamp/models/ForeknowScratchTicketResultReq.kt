/*
 * Scratch ticket ProjectId whose result is requested in advance.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ForeknowScratchTicketResultReq(
    val ProjectId: Int
)
