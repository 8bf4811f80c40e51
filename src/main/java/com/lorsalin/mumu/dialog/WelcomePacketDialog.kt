/*
 * Shows the new-user red-packet dialog and handles its two buttons. The receive button claims the
 * packet for a logged-in user, or sends the user to login. The delete button only tracks an event.
 * Each close path cancels the dialog and clears DialogPromptManager.dialogShowing, which is set
 * only after a successful show.
 */
package com.lorsalin.mumu.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.summercome.goldpig.R
import com.lorsalin.mumu.controller.MaskAdController
import com.lorsalin.mumu.data.enums.LoginCallerType
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.fragment.LoginFragment
import com.lorsalin.mumu.fragment.withdraw.WithdrawJfqFragment
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.PreferenceDelegate
import com.miroto.mumulibrary.extentions.trackEvent
import com.miroto.mumulibrary.extentions.onClick
import com.miroto.mumulibrary.extentions.toast
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

object WelcomePacketDialog {

    /** 点击新人红包 */
    private var clickWelcomePacket by PreferenceDelegate({ "CLICK_WELCOME_PACKET" }, 0L) // 点击新人红包

    fun showWelcomeDialog(context: Context, fragment: BaseFragment): Boolean {
        try {
            val dialog = AlertDialog.Builder(context, com.summercome.goldpig.R.style.transparent_dialog).create()
            val view = LayoutInflater.from(context).inflate(com.summercome.goldpig.R.layout.dialog_welcome_packet_to_login, null)
            // Touches outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setView(view)
            val click: (ImageView) -> Unit = click@{
                if (AdCampApiClientDataManager.isLogin()) {
                    // A negative areaEnable blocks the claim. The dialog closes with an
                    // account-error toast and no request is made.
                    if(MaskAdController.areaEnable<0){
                        dialog.cancel()
                        DialogPromptManager.dialogShowing = false
                        toast("账号登录异常，请联系客服处理！")
                        return@click
                    }
                    AdCampApiClientDataManager.receiveNoviceUserRedEnvelope { rsp ->
                        clickWelcomePacket = System.currentTimeMillis()
                        if (rsp == null) {
                            return@receiveNoviceUserRedEnvelope
                        }
                        if (rsp.priceUnit == NoviceUserPriceUnit.Rmb) {
                            toast("${rsp.getPrice}元已到账！请立即提现吧~")
                        } else {
                            // Non-Rmb amounts are shown as coins after conversion with toLong.
                            toast("${rsp.getPrice.toLong()}金币已到账！")
                        }

                        // Only an areaEnable equal to 1 opens WithdrawJfqFragment after a claim.
                        if (MaskAdController.areaEnable != 0 && MaskAdController.areaEnable == 1) {
                            //跳转积分墙
                            fragment.startAnotherTopFragment(WithdrawJfqFragment.newInstance(0, true))
                        }

                    }
                } else {
                    toast("请先登录后领取！")
                    fragment.startAnotherTopFragment(LoginFragment.newInstanceWithCallerType(LoginCallerType.WelcomePacket))
                }
                // This is reached right after the request is started or the login page is opened.
                // The dialog therefore closes without waiting for the receive callback.
                dialog.cancel()
                DialogPromptManager.dialogShowing = false
            }
            view.findViewById<ImageView>(R.id.fl_btn_click_to_receive)
                .onClick(click)
            view.findViewById<ImageView>(R.id.iv_welcome_to_login_delete)
                .setOnClickListener { onDeleteClicked(dialog, it) }
            dialog.show()
            // The flag is set only after show returns. If anything above throws, the catch logs it
            // and the method returns false with the flag unchanged.
            DialogPromptManager.dialogShowing = true
            return true
        } catch (e: Exception) {
            Log.error(e)
        }
        return false
    }

    private fun onDeleteClicked(dialog: AlertDialog, view: View) {
        trackEvent("newbie_red_envelope_cancel_button")
        dialog.cancel()
        DialogPromptManager.dialogShowing = false
    }

}
