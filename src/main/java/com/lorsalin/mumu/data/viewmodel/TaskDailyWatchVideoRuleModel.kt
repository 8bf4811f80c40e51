/*
 * Keeps one lazily created LiveData list of DailyCheckDTO entries that lasts as long as this
 * ViewModel.
 */
package com.lorsalin.mumu.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melnerex.apiclient.apis.adcamp.models.DailyCheckDTO

class TaskDailyWatchVideoRuleModel : ViewModel() {
    val dailyChecks: MutableLiveData<List<DailyCheckDTO>> by lazy { MutableLiveData<List<DailyCheckDTO>>() }
}
