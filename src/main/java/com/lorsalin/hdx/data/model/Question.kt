package com.lorsalin.hdx.data.model

/** One idiom-blank question: the idiom, the slot (0..3) left blank, up to four options and the right one ("0".."3"). */
data class Question(
    val title: String,
    val question_index: Int,
    val a1: String,
    val a2: String,
    val a3: String,
    val a4: String,
    val answer: String
)
