package com.lorsalin.hdx.data.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.lorsalin.hdx.data.model.Question
import com.miroto.mumulibrary.manager.ActivityStackManager

/**
 * State of the idiom-blank quiz: the questions in play (the bank in assets, shuffled a round at a
 * time), the position of the current one, the count of right answers and the prize tiers claimed.
 */
class CytkActivityViewModel : ViewModel() {
    val currentRightCount = ObservableField<Int>()
    val randQuestions = ArrayList<Question>()
    var questionIndex: Int = 0
    var hasPrize0: Boolean? = null
    var hasPrize1: Boolean? = null
    var hasPrize2: Boolean? = null

    fun initPrize() {
        hasPrize0 = false
        hasPrize1 = false
        hasPrize2 = false
    }

    /** Makes sure a question stands at [questionIndex], adding a new shuffled round of the bank when play has used them all. */
    fun fetchQuestions() {
        while (questionIndex >= randQuestions.size) {
            randQuestions.addAll(loadBank().shuffled())
        }
    }

    private fun loadBank(): List<Question> {
        val json = ActivityStackManager.getApplicationContext().assets.open(BANK_FILE)
            .bufferedReader().use { it.readText() }
        return Gson().fromJson(json, Array<Question>::class.java).toList()
    }

    companion object {
        const val BANK_FILE = "cytk_questions.json"
    }
}
