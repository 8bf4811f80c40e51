/*
 * Its ProjectPrizeId and Code share names and types with fields of OpenScratchTicketReq.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ForeknowScratchTicketResultRsp(
    val ProjectPrizeId: Int,
    val Code: String
)
