package com.lorsalin.mumu.data

/**
 * 底部导航TabBean
 */
data class BottomTabItemBean(
    val idName: String = "",//标识
    val showName: String = "",//名称
    val sortIndex: Int = 0,//排序值
)
