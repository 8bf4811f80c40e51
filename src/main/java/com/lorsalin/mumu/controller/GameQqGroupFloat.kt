/*
 * Shows a draggable floating button that opens a configured QQ group, and pulses its icon until
 * the user has tapped it once. showFloatWindow inflates one shared view, snaps it to the nearest
 * screen edge and registers it with FloatWindowManager under a fixed tag. showIfAllowed and
 * removeFloatWindow later find the window by that same tag, so showFloatWindow must run first. The
 * persisted openTime stays 0 until the first tap, and both animation helpers check it.
 */
package com.lorsalin.mumu.controller

import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import com.lorsalin.mumu.data.enums.MaskPosition
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.dialog.DialogPromptManager
import com.lorsalin.mumu.util.CommonUtils
import com.summercome.goldpig.R
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.PreferenceDelegate
import com.miroto.mumulibrary.extentions.clickNoRepeat
import com.miroto.mumulibrary.extentions.dp2px
import com.miroto.mumulibrary.extentions.getScreenHeight
import com.miroto.mumulibrary.extentions.getScreenWidth
import com.miroto.mumulibrary.extentions.launchMain
import com.miroto.mumulibrary.manager.ActivityStackManager
import com.miroto.mumulibrary.tool.floatwindow.FloatWindowManager
import com.miroto.mumulibrary.tool.floatwindow.MoveType

object GameQqGroupFloat {

    /**
     * Kept in preferences, so the first-tap state survives restarts; 0L means the button has never
     * been tapped.
     */
    private var openTime: Long by PreferenceDelegate({ "open_game_qq_group_time" }, Long::class.javaObjectType, 0L)

    private val screenHeightLazy = lazy { getScreenHeight() }
    private val screenWidthLazy = lazy { getScreenWidth() }

    private val floatViewLazy: Lazy<View> = lazy {
        LayoutInflater
            .from(FloatWindowManager.getContext())
            .inflate(R.layout.float_window_game_qq_group, null, false)
    }

    /**
     * Starts at the full screen width so the first alignToEdge snaps the button to the right edge;
     * the vertical position sits 45dp above the screen center.
     */
    private var floatX = screenWidthLazy.value
    private var floatY = screenHeightLazy.value / 2 - dp2px(45f)

    private fun alignToEdge(it: View) {
        // Measuring with unspecified specs gives the view's natural width. Example: on a 1080px
        // screen with a 150px view, floatX 1080 is past 540, so floatX becomes 1080 - 150 = 930.
        it.measure(0, 0)
        floatX = if (floatX < screenWidthLazy.value / 2) {
            0
        } else {
            screenWidthLazy.value - it.measuredWidth
        }
    }

    fun showFloatWindow() {
        val view = getFloatView()
        alignToEdge(view)
        try {
            // Destroys any window already registered under the tag before a new one is built under
            // it.
            removeFloatWindow()
            FloatWindowManager.builder()
                .setView(getFloatView())
                .setDesktopShow(false)
                .setTag("game_qq_group_float_window")
                .setX(floatX)
                .setY(floatY)
                .setMoveType(MoveType.SLIDE, 0, 0)
                .setMoveStyle(500L, BounceInterpolator())
                .build()
        } catch (e: Exception) {
            Log.error(e)
        }
        // On every tap the time is saved and the QQ group from the global settings is opened; the
        // pulse is cleared only on the first tap, while openTime is still 0.
        FloatWindowManager.get("game_qq_group_float_window").getView().clickNoRepeat {
            if (getFloatView().findViewById<ImageView>(R.id.iv_game_qq_group) != null) {
                clearAnimationIfNew()
                openTime = System.currentTimeMillis()
            }
            CommonUtils.joinQQGroup(
                ActivityStackManager.getApplicationContext(),
                AdCampApiClientDataManager.globalInitSetting.jfqQQGroup
            )
        }

    }

    private fun clearAnimationIfNew() {
        if (openTime == 0L) {
            val imageView = getFloatView().findViewById<ImageView>(R.id.iv_game_qq_group)
            imageView?.clearAnimation()
        }
    }

    private fun startAnimationIfNew() {
        if (openTime == 0L)
            getFloatView().findViewById<ImageView>(R.id.iv_game_qq_group)?.let { playAnimation(it) }
    }

    fun showIfAllowed() {
        if (DialogPromptManager.dialogShowing)
            return
        // The window is shown only when MaskAdController allows the integral-wall mask position,
        // and nothing happens while a prompt dialog is open.
        val shouldShowMaskAd = MaskAdController.shouldShowMaskAd(MaskPosition.IntegralWallShow)
        if (shouldShowMaskAd) {
            FloatWindowManager.get("game_qq_group_float_window").show()
            startAnimationIfNew()
        }

    }

    fun removeFloatWindow() {
        FloatWindowManager.destroy("game_qq_group_float_window")
    }

    private fun getFloatView(): View {
        return floatViewLazy.value
    }

    fun playAnimation(imageView: ImageView) {
        launchMain {
            playPulseAnimation(imageView)
        }
    }

    private fun playPulseAnimation(view: View) {
        val animation = ScaleAnimation(
            1.2f, 1.0f,
            1.2f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // Scales from 120% to 100% about the center over 600ms. With 1000 repeats it plays 1001
        // times, roughly ten minutes, and fillAfter keeps the final normal size.
        animation.duration = 600
        animation.apply {
            fillAfter = true
            repeatCount =
                1000
        }
        view.startAnimation(animation)
    }

}
