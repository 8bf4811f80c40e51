/*
 * Turns a gold balance into a cash exchange request and reports the outcome in dialogs.
 * exchangeGold derives a per-unit fee from the global goldToRmb setting. When the balance is below
 * one unit it shows a failure dialog; otherwise it calls requestExchange, which sends the
 * whole-unit gold amount to the server and on success shows the cash value. Both dialogs open on
 * the current top activity and follow the given fragment's lifecycle.
 */
package com.lorsalin.mumu.controller

import android.annotation.SuppressLint
import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.util.RewardHelper
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.bus.LiveEventBus
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.ToastUtils
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.mumulibrary.manager.ActivityStackManager
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp

object GoldExchangeController {
    /**
     * Runs the server call on IO and handles the result on the main thread, bound to the
     * fragment's lifecycle; a non-success response and an error both show the same toast.
     */
    @SuppressLint("CheckResult")
    private fun requestExchange(tmpYuan: Int, fee: Int, fragment: BaseFragment) {
        AdCampApiClientDataManager.changeGoldToRmb(
            tmpYuan * fee
        ).observeIO()
            .bindToLifecycle(fragment)
            .iOToMain()
            .subscribe(
                { rsp: BaseRsp<Any> ->
                    if (rsp.isSuccess) {
                        // Worked value: tmpYuan 2 and fee 1000 give 2000 / 1000 / 10 = 0.2 yuan
                        // shown.
                        val yuan = (tmpYuan * fee).toFloat() / fee / 10
                        GoldExchangeController.showExchangeSuccessDialog(
                            yuan,
                            fragment
                        )
                    } else {
                        ToastUtils.showToast("兑换失败，请稍后重试！")
                    }
                }, { e ->
                    Log.print(e)
                    ToastUtils.showToast("兑换失败，请稍后重试！")
                }
            )
    }

    private fun showExchangeFailDialog(failReason: String, fragment: BaseFragment) {
        // The !! throws if no activity is on the stack.
        val topActivity: Activity = ActivityStackManager.getTopActivity()!!
        val dialog = MaterialDialog(topActivity)
        dialog.title(text = "兑换失败")
        dialog.message(
            text = """
<p>
  <span style="color:#999999;">${failReason}</span>
</p>
                    """.trimIndent()
        ) {
            html()
            // Tapping a link in the HTML message closes the dialog and goes to
            // RewardHelper.onLinkClick.
            html {
                dialog.dismiss()
                RewardHelper.onLinkClick()
            }
            lineSpacing(1.4f)
        }
        dialog.cancelOnTouchOutside(false)
        dialog.cancelable(false)
        dialog.lifecycleOwner(fragment)
        dialog.positiveButton(null, "确定") {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showExchangeSuccessDialog(yuan: Float, fragment: BaseFragment) {
        val topActivity: Activity = ActivityStackManager.getTopActivity()!!
        val dialog = MaterialDialog(topActivity)
        dialog.title(text = "兑换成功")
        dialog.message(
            text = """
<p>
  <span style="color:#999999;">恭喜获得</span>
  <span style="color:#FF9900;">${yuan}元</span>
</p>
                    """.trimIndent()
        ) {
            html()
            html {
                dialog.dismiss()
                RewardHelper.onLinkClick()
            }
            lineSpacing(1.4f)
        }
        dialog.cancelOnTouchOutside(false)
        dialog.cancelable(false)
        dialog.lifecycleOwner(fragment)
        dialog.positiveButton(null, "确定") {
            dialog.dismiss()
        }
        // Posts true on refresh_current as soon as the success dialog is built, before it is
        // shown.
        LiveEventBus.get().with("refresh_current", Boolean::class.javaObjectType).post(true)
        dialog.show()
    }

    fun exchangeGold(gold: Int, fragment: BaseFragment) {
        // Example: goldToRmb 10000 gives fee 1000, so 2500 gold becomes tmpYuan 2 and 2000 gold is
        // sent; the leftover 500 is not exchanged.
        val fee = AdCampApiClientDataManager.globalInitSetting.appSetting.goldToRmb / 10
        if (gold < fee) {
            GoldExchangeController.showExchangeFailDialog("剩余金币不足，无法兑换", fragment)
        } else {
            GoldExchangeController.requestExchange(gold / fee, fee, fragment)
        }
    }
}
