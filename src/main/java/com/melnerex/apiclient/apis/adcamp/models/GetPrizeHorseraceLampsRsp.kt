/*
 * Prize marquee lines; single entries in the list may be null.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetPrizeHorseraceLampsRsp(
    val PrizeMarquee: List<String?>
)
