// Stand-in for the Moku offer-wall SDK: one page of offer-wall tasks.
package com.fendasz.moku.planet.source.bean

data class ClientSampleTaskDataList(
    val list: List<ClientSampleTaskData>,
    val totalCount: Int,
    val page: Int,
    val pageSize: Int
)
