package com.lorsalin.hdx.dialog

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.lorsalin.hdx.controller.AdRewardController
import com.miroto.mumulibrary.extentions.ToastUtils

/** The quiz's prize popup: shows the gold won at a tier and offers to double it by watching a reward ad. */
object PrizeDialog {
    private val TIER_COUNTS = intArrayOf(5, 10, 20)

    /** [onClose] gets true when the player goes on answering, false when the dialog closes otherwise. */
    fun show(activity: FragmentActivity, amount: Int, tier: Int, taskId: Long, onClose: (Boolean) -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle("恭喜获得奖励")
            .setMessage("答对" + TIER_COUNTS[tier] + "题，获得" + amount + "金币")
            .setCancelable(false)
            .setPositiveButton("继续答题") { _, _ -> onClose(true) }
            .setNegativeButton("金币翻倍") { _, _ ->
                AdRewardController.adRewardPrompt().invoke { watched ->
                    if (watched) {
                        AdRewardController.doublePrizeFetcher().invoke(activity, taskId) { success ->
                            ToastUtils.showToast(if (success) "翻倍成功，获得" + amount * 2 + "金币" else "翻倍失败")
                        }
                    }
                    onClose(false)
                }
            }
            .show()
    }
}
