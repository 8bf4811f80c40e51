package com.lorsalin.hdx.dialog

import android.app.AlertDialog
import com.miroto.mumulibrary.manager.ActivityStackManager

/** Shows the rules of an idiom game over the top screen (type 1: the idiom-blank quiz). */
object RuleDialog {
    private val RULES = mapOf(
        1 to "1. 选出成语中空缺的字，点击“提交答案”查看对错；\n" +
            "2. 不会的题可以点击“跳过”；\n" +
            "3. 累计答对5题、10题、20题，登录后可领取金币奖励；\n" +
            "4. 每天的奖励有限，发完后请明天再来。"
    )

    fun show(type: Int) {
        AlertDialog.Builder(ActivityStackManager.getTopActivity())
            .setTitle("游戏规则")
            .setMessage(RULES[type])
            .setPositiveButton("知道了", null)
            .show()
    }
}
