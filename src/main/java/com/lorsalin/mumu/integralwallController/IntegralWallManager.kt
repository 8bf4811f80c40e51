/*
 * Builds the offer-wall page fragment for a user and runs one-time SDK setup, both getting their
 * context from ActivityStackManager. createWallFragment turns its bar colors into hex through the
 * top activity, so it needs an activity on the stack; initSdk uses the application instead.
 */
package com.lorsalin.mumu.integralwallController

import com.summercome.goldpig.R
import com.xianwan.sdklibrary.helper.XWADPageConfig
import com.xianwan.sdklibrary.helper.XWAdSdk
import com.xianwan.sdklibrary.page.XWPageFragment
import com.miroto.mumulibrary.manager.ActivityStackManager

/**
 * 积分墙配置与初始化。
 */
object IntegralWallManager {

    /**
     * Resolves the color through the top activity (throws if there is none) and formats the whole
     * ARGB int, so opaque white 0xFFFFFFFF becomes #FFFFFFFF with the alpha included.
     */
    private fun colorToHex(colorInt: Int): String {
        val topActivity = ActivityStackManager.getTopActivity()!!
        return String.format("#%06X", topActivity.resources.getColor(colorInt))
    }

    /**
     * @param userId 用户ID
     * @param oaid 设备 OAID，作为 XWADPageConfig 的 msaOAID 透传
     */
    fun createWallFragment(userId: Long, oaid: String): XWPageFragment {
        val builder = XWADPageConfig.Builder(userId.toString())
            .pageType(0)
            .setHomeListUrl("https://h5.17xianwan.com/try/try_list_plus?")
            .actionBarTitle("游戏赚")
            .actionBarBgColor(colorToHex(R.color.subject_color))
            .actionBarBackImageRes(R.mipmap.top_tool_bar_back_white)
            .actionBarTitleColor(colorToHex(R.color.white))
            .setNoBottomTab(true)
            .setShowFloatMenu(true)
            .msaOAID(oaid)

        return XWPageFragment.newInstance(builder.build())
    }

    @Volatile
    private var initialized = false

    /** 只初始化一次 */
    fun initSdk(xianWanAppId: String, xianWanAppSecret: String) {
        if (initialized) return
        // The flag is set before the SDK call, so later calls return early even if this first init
        // threw.
        initialized = true
        XWAdSdk.init(ActivityStackManager.getApplication(), xianWanAppId, xianWanAppSecret)
        XWAdSdk.showLOG(false)
    }
}
