/*
 * Installs a click listener that, for a logged-in user, runs the action only when ClickThrottle
 * admits the click, and otherwise opens LoginFragment and shows a login toast.
 */
package com.lorsalin.mumu.util

import android.view.View
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.fragment.LoginFragment
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.extentions.ToastUtils

fun <T : View> T.setOnLoginRequiredClick(fragment: BaseFragment, click: (T) -> Unit) {
    setOnClickListener { view ->
        if (AdCampApiClientDataManager.isLogin()) {
            if (ClickThrottle.tryClick(view)) {
                // The cast holds because the listener is set on this same receiver of type T.
                @Suppress("UNCHECKED_CAST")
                click(view as T)
            }
        } else {
            fragment.startAnotherTopFragment(LoginFragment.newInstance())
            ToastUtils.show("请先登录")
        }
    }
}
