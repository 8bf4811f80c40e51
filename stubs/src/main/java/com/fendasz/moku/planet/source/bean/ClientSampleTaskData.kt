// Stand-in for the Moku offer-wall SDK: one offer-wall task.
package com.fendasz.moku.planet.source.bean

data class ClientSampleTaskData(
    val taskDataId: Long = 0,
    val taskType: Int = 0,
    val cpl: Boolean = false,
    val easy: Boolean = false,
    val easyTaskType: Int = 0,
    val url: String = "",
    val icon: String? = null,
    val showName: String? = null,
    val classify: String? = null,
    val showMoney: Double = 0.0,
    val cybermoneyName: String? = null,
    val surplusNum: Int = 0
)
