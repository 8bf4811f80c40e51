package com.lorsalin.hdx.data.model

/** A row of the idiom game's rank. */
data class RankUserInfo(val name: String, val headUrl: String, val answerNum: Int)
