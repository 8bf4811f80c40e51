/*
 * Click handler that ignores its view and toasts a wait-for-countdown message.
 */
package com.lorsalin.mumu.fragment.withdraw

import android.widget.LinearLayout
import com.miroto.mumulibrary.extentions.showToast

internal object CountdownClickHandler : (LinearLayout) -> Unit { override fun invoke(it: LinearLayout) { showToast("请等待倒计时结束") } }
