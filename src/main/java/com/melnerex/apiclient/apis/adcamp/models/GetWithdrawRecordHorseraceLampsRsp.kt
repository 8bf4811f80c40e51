/*
 * Withdrawal record marquee lines; the list entries themselves may be null.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetWithdrawRecordHorseraceLampsRsp(
    val WithdrawRecordMarquee: List<String?>
)
