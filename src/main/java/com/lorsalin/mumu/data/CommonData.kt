package com.lorsalin.mumu.data

import androidx.annotation.DrawableRes

/**
 * 图标 + 名称的菜单项
 */
data class CommonData(@DrawableRes val icon: Int, val name: String)
