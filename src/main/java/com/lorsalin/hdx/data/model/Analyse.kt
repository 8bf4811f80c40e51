package com.lorsalin.hdx.data.model

/** A statistics record: one day's answer count and right rate, or one category's share. */
class Analyse {
    var create_time: String? = null
    var totalAnswerInDay: Int = 0
    var answerRate: Int = 0
    var category: Int = 0
    var category_name: String? = null
    var percent: Int = 0
}
