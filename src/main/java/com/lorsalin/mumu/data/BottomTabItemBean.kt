package com.lorsalin.mumu.data

/**
 * 底部导航TabBean
 */
data class BottomTabItemBean(
    val IdName: String = "",//标识
    val ShowName: String = "",//名称
    val SortIndex: Int = 0,//排序值
)
