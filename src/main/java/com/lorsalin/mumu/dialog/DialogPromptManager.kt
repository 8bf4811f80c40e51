/*
 * Decides which startup prompt to show, in order. When UpdateChecker.checkUpdate returns true,
 * nothing else is shown. Otherwise the app-market comment prompt is tried first. Any branch that
 * does not open CommentDialog hands over to the new-user red-packet step. The three Long
 * preferences use 0 to mean "not yet".
 */
package com.lorsalin.mumu.dialog

import android.content.Context
import com.lorsalin.mumu.controller.UpdateChecker
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.extentions.PreferenceDelegate
import com.miroto.mumulibrary.extentions.doOnCallbackIgnoreError
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.mumulibrary.extentions.runOnMainThread

object DialogPromptManager {

    /**
     * WelcomePacketDialog sets this to true after showing its dialog and sets it to false on each
     * of its close paths. It is volatile so that a write is visible to other threads.
     */
    @Volatile
    var dialogShowing = false

    /** 点击新人红包 */
    private var clickWelcomePacket by PreferenceDelegate({ "CLICK_WELCOME_PACKET" }, 0L) // 点击新人红包

    /** 评论对话框展示时间 */
    private var commentDialogShowTime by PreferenceDelegate({ "comment_dialog_show_time" }, 0L)

    /** 已经评论过 */
    private var alreadyCommented by PreferenceDelegate({ "already_commented" }, 0L)

    /** 依次弹出 评论 + 新人红包 */
    fun show(context: Context, fragment: BaseFragment) {
        if (UpdateChecker.checkUpdate(context, AdCampApiClientDataManager.isLogin())) {
            return
        }

        // The red-packet step is wrapped in runOnMainThread because otherShow is also called from
        // the request's callbacks, not only directly.
        showCommentPrompt(context, fragment) {
            runOnMainThread {
                showWelcomeDialog(context, fragment)
            }
        }
    }

    /** 评论弹窗 */
    private fun showCommentPrompt(context: Context, fragment: BaseFragment, otherShow: () -> Unit) {
        // All four conditions must hold before the server is asked. If any fails, the red-packet
        // step runs at once.
        val enable = AdCampApiClientDataManager.isLogin()
                && commentDialogShowTime <= 3
                && AdCampApiClientDataManager.globalInitSetting.entryControlItemSetting.appMarketCommentEnable
                && alreadyCommented == 0L
        if (!enable) {
            otherShow.invoke()
            return
        }

        AdCampApiClientDataManager.checkAppAppMarketComment()
            .observeIO()
            .bindToLifecycle(fragment)
            .doOnError { otherShow.invoke() }
            .doOnCallbackIgnoreError { rsp ->
                if (!rsp.isSuccess || rsp.busParam == null) {
                    otherShow.invoke()
                    return@doOnCallbackIgnoreError
                }

                rsp.busParam?.run {
                    when {
                        // Inside run, this name refers to busParam's flag, so the preference has
                        // to be written through this@DialogPromptManager. Storing the current time
                        // makes the preference non-zero, so later calls skip the request.
                        alreadyCommented -> {
                            this@DialogPromptManager.alreadyCommented = System.currentTimeMillis()
                            otherShow.invoke()
                        }
                        // Showing CommentDialog ends the sequence here. otherShow is not called,
                        // so no red-packet dialog follows.
                        !notqualifiedToComment -> CommentDialog.show()
                        else -> otherShow.invoke()
                    }
                }
            }
    }

    /** 新人红包弹窗 */
    private fun showWelcomeDialog(context: Context, fragment: BaseFragment) {
        // Zero means no receive call has answered yet. WelcomePacketDialog writes a timestamp
        // under the same key when it does.
        if (clickWelcomePacket == 0L) {
            WelcomePacketDialog.showWelcomeDialog(context, fragment)
        } else {
            ConfirmDialogs.showDialog(context)
        }
    }

}
