/*
 * Holds three lazily created LiveData values: the daily task list, a single GetNewGuyTaskDTO and a
 * TodayWatchVideoSignInDTO. Each is built on first access and kept for the ViewModel's lifetime,
 * so observers keep their data across configuration changes.
 */
package com.lorsalin.mumu.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melnerex.apiclient.apis.adcamp.models.GetDailyTaskDTO
import com.melnerex.apiclient.apis.adcamp.models.GetNewGuyTaskDTO
import com.melnerex.apiclient.apis.adcamp.models.TodayWatchVideoSignInDTO

class TaskCenterModel : ViewModel() {
    val dailyTasks: MutableLiveData<List<GetDailyTaskDTO>> by lazy { MutableLiveData<List<GetDailyTaskDTO>>() }
    val moreTasks: MutableLiveData<GetNewGuyTaskDTO> by lazy { MutableLiveData<GetNewGuyTaskDTO>() }
    val watchVideoSignInInfo: MutableLiveData<TodayWatchVideoSignInDTO> by lazy { MutableLiveData<TodayWatchVideoSignInDTO>() }
}
