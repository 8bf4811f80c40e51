/*
 * Click handler that copies the loaded user's invitation code to the clipboard and shows a toast;
 * it does nothing while no base info is loaded.
 */
package com.lorsalin.mumu.fragment

import android.widget.ImageView
import app.util.AppUtils
import com.lorsalin.mumu.presenter.UserInfoPresenter
import com.miroto.mumulibrary.extentions.showToast

/**
 * 邀请码复制器对象
 * 负责复制用户邀请码到剪贴板
 */
internal object InviteCodeCopier : (ImageView) -> Unit {
    override fun invoke(v: ImageView) {
        val baseInfo = UserInfoPresenter.mainModel.userBaseInfo.value
        baseInfo?.let {
            AppUtils.copyToClipboard(it.invitationCode!!)
            showToast("您的邀请码已复制到剪切板")
        }
    }
}
