package com.lorsalin.hdx.data.viewmodel

import androidx.lifecycle.ViewModel
import com.lorsalin.hdx.data.model.Analyse

/** Records of the sleep statistics screen: hours per day, percent per day, and categories. */
class SleepStaticsViewModel : ViewModel() {
    val myAnswers: MutableList<Analyse> = ArrayList()
    val myRightRate: MutableList<Analyse> = ArrayList()
    val myCategories: MutableList<Analyse> = ArrayList()
    var categoryTotal: Int = 0

    /** The app keeps no sleep records of its own, so the screen's records stay as they are. */
    fun fetchStatics() {
    }
}
