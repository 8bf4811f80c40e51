/*
 * Paging body of scratchTicketRewardLog, index first: (1, 20) is page 1, size 20.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ScratchTicketRewardLogReq(
    val PageIndex: Int,
    val PageSize: Int
)
