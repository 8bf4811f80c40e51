/*
 * Shows, hides and removes one draggable floating view per TaskRecordAttachType, found by a tag
 * made of prefix plus the type. All types share one inflated view and one stored position. show
 * snaps that position to the nearer screen edge, removes the QQ group float, builds the window,
 * then attaches a click action. Screen size is read once and cached.
 */
package com.lorsalin.mumu.controller

import android.view.LayoutInflater
import android.view.View
import android.view.animation.BounceInterpolator
import androidx.lifecycle.LifecycleOwner
import com.lorsalin.mumu.data.TaskRecordAttachType
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.dialog.DialogPromptManager
import com.lorsalin.mumu.integralwallController.MokuLauncher
import com.summercome.goldpig.R
import com.miroto.mumulibrary.extentions.dpToPx
import com.miroto.mumulibrary.extentions.logError
import com.miroto.mumulibrary.extentions.onClick
import com.miroto.mumulibrary.tool.floatwindow.FloatWindow
import com.miroto.mumulibrary.tool.floatwindow.MoveType

object TaskRecordFloatWindow {
    /**
     * Computed on first use and then kept, so later changes to screen size are not picked up.
     */
    private val screenHeightLazy = lazy { com.miroto.mumulibrary.extentions.getScreenHeight() }

    private val screenWidthLazy = lazy { com.miroto.mumulibrary.extentions.getScreenWidth() }
    /**
     * Starting at the full width means the first alignToEdge snaps to the right edge. For example,
     * width 1080 with a 200-pixel view gives x 880.
     */
    private var posX = getScreenWidth()
    private var posY = getScreenHeight() - dpToPx(100f)

    /**
     * Inflated once with no parent, so every window that show builds reuses this same view
     * instance.
     */
    private val floatViewLazy = lazy {
        LayoutInflater.from(FloatWindow.getContext())
            .inflate(R.layout.float_window_task_record, null, false)
    }

    fun remove(type: TaskRecordAttachType){
        FloatWindow.destroy(prefix+type)
    }

    private const val prefix = "task_record_float_window"
    fun show(type: TaskRecordAttachType, owner: LifecycleOwner) {
        val floatView: View = getFloatView()


        alignToEdge(floatView)
        // If build throws, the error is only logged, and the FloatWindow.get lookup below still
        // runs.
        try{
            GameQqGroupFloat.removeFloatWindow()
            FloatWindow.builder().setView(getFloatView()).setDesktopShow(false).setTag(prefix+type)
                .setX(posX).setY(posY).setMoveType(MoveType.SLIDE, 0, 0)
                .setMoveStyle(500, BounceInterpolator()).build()
        } catch (e: Exception) {
            e.logError()
        }

        FloatWindow.get(prefix + type).view.onClick {
            // Only Moku has a click action, and it runs only when the user is logged in. It then
            // opens the wall with the fetched user id.
            when(type){
                TaskRecordAttachType.Moku -> {
                    if(AdCampApiClientDataManager.isLogin()){
                        WechatLoginHelper.fetchUserId(owner){
                            MokuLauncher.jumpToMoku(it)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    fun hide(type: TaskRecordAttachType){
        // While a prompt dialog is showing, the window is left visible.
        if(DialogPromptManager.dialogShowing){
            return
        }
        FloatWindow.get(prefix + type).hide()
    }

    private fun alignToEdge(floatView: View) {
        // Both specs of 0 are unspecified with no size limit, so measuredWidth is the width the
        // view wants.
        floatView.measure(0, 0)
        // A stored x of 600 on a 1080-wide screen snaps right, to 1080 minus the view width. An x
        // of 300 snaps to 0.
        posX = if (posX >= getScreenWidth() / 2) { // 在右侧
            getScreenWidth() - floatView.measuredWidth
        } else { // 在左侧
            0
        }
    }

    private fun getFloatView(): View = floatViewLazy.value

    private fun getScreenHeight(): Int = screenHeightLazy.value
    private fun getScreenWidth(): Int = screenWidthLazy.value
}
