/*
 * fetchStatics rebuilds all three lists and categoryTotal from AnswerStats in one pass over a
 * single Date stepped back a day at a time, so readers should use the lists only after it returns.
 */
package com.lorsalin.hdx.data.viewmodel

import androidx.lifecycle.ViewModel
import app.util.TimeUtils
import com.lorsalin.hdx.data.model.Analyse
import helper.AnswerStats
import java.util.Date

/**
 * Records of the idiom statistics screen, read from the quiz's answer counts: answers and right
 * rate per day for the last seven days, and the share of right and wrong answers over them.
 */
class ChengyuStaticsViewModel : ViewModel() {
    val myAnswers: MutableList<Analyse> = ArrayList()
    val myRightRate: MutableList<Analyse> = ArrayList()
    val myCategories: MutableList<Analyse> = ArrayList()
    var categoryTotal: Int = 0

    fun fetchStatics() {
        myAnswers.clear()
        myRightRate.clear()
        myCategories.clear()
        var rightSum = 0
        var wrongSum = 0
        val day = Date()
        for (i in 0..6) {
            val right = AnswerStats.count(day, AnswerStats.RIGHT)
            val wrong = AnswerStats.count(day, AnswerStats.WRONG)
            rightSum += right
            wrongSum += wrong
            myAnswers.add(Analyse().apply {
                create_time = TimeUtils.formatDate(day)
                totalAnswerInDay = right + wrong
            })
            myRightRate.add(Analyse().apply {
                create_time = TimeUtils.formatDate(day)
                // Integer percent, rounded down. For example, 2 right and 1 wrong gives 200 / 3 =
                // 66. A day with no answers gets 0 instead of a division by zero.
                answerRate = if (right + wrong == 0) 0 else right * 100 / (right + wrong)
            })
            // Moves the same Date back 24 hours, so step i reads the day i days before now.
            day.time -= 1000L * 60 * 60 * 24
        }
        val total = rightSum + wrongSum
        if (total > 0) {
            myCategories.add(Analyse().apply { category = 1; category_name = "答对"; percent = rightSum * 100 / total })
            // Wrong is taken as the rest, so the two shares always add up to 100. For example, 2
            // of 3 right gives 66 and 34.
            myCategories.add(Analyse().apply { category = 2; category_name = "答错"; percent = 100 - rightSum * 100 / total })
        }
        // Either 0 or 2.
        categoryTotal = myCategories.size
    }
}
