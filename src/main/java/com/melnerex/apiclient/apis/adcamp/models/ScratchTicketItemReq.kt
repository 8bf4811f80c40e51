/*
 * Page index, then page size, of the scratch ticket list.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class ScratchTicketItemReq(
    val PageIndex: Int,
    val PageSize: Int
)
