/*
 * Listens for a ShareSDK WeChat authorization, and every outcome first dismisses the loading
 * dialog. Cancel and error each show a toast. Completion ignores the result map, wraps the
 * caller's callback in WeChatUserIdCallback and hands it to runOnMainThread, which delivers the
 * platform's stored user ID.
 */
package com.lorsalin.mumu.fragment.withdraw

import android.annotation.SuppressLint
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.miroto.mumulibrary.extentions.runOnMainThread
import com.miroto.mumulibrary.extentions.showToast
import com.miroto.mumulibrary.widget.LoadDialogView
import java.util.HashMap

class WeChatAuthListener(private val dialog: LoadDialogView, private val callback: (String) -> Unit) : PlatformActionListener {
    override fun onCancel(platform: Platform?, action: Int) {
        dialog.dismiss()
        showToast("微信验证已取消")
    }

    @SuppressLint("CheckResult")
    override fun onComplete(platform: Platform?, action: Int, result: HashMap<String, Any>?) {
        dialog.dismiss()
        runOnMainThread(WeChatUserIdCallback(callback,platform))
    }


    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        dialog.dismiss()
        showToast("微信验证失败")
    }

}
