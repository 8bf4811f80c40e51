/*
 * Id, book name and chapter name sent to claim a reading reward.
 */
package com.melnerex.apiclient.apis.adcamp.models

data class GetChineseOnlineRewardReq(
    val Id: String,
    val BookName: String,
    val ChapterName: String
)
