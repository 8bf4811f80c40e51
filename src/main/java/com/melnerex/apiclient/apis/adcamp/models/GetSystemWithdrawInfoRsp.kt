/*
 * Options read from the JSON key List, each a GetSystemWithdrawInfoItem.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetSystemWithdrawInfoRsp(
    val List: List<GetSystemWithdrawInfoItem>
)
