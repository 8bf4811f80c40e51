/*
 * Fetches task-center data and publishes it through three LiveData fields of TaskCenterModel. Each
 * load method subscribes on IO, is disposed with the view's lifecycle, and posts its result.
 * observeTasks registers one observer on all three fields, so that observer receives task lists
 * and sign-in info alike and must tell them apart by type.
 */
package com.lorsalin.mumu.presenter

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.data.viewmodel.TaskCenterModel
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.base.IView
import com.miroto.mumulibrary.extentions.doOnCallbackIgnoreError
import com.miroto.mumulibrary.extentions.observeIO

class TaskCenterPresenter(private val ownerView: IView) {

    private val taskCenterModel by lazy {
        ViewModelProvider(ownerView).get(TaskCenterModel::class.java)
    }

    fun observeTasks(observer: Observer<Any?>){
        taskCenterModel.dailyTasks.observe(ownerView,observer)
        taskCenterModel.moreTasks.observe(ownerView,observer)
        taskCenterModel.watchVideoSignInInfo.observe(ownerView,observer)
    }

    fun loadJobCenterList(){
        AdCampApiClientDataManager.getJobCenterList()
            .observeIO()
            .bindToLifecycle(ownerView)
            .doOnCallbackIgnoreError{
                // One response fills two fields: dailyTasks comes from its dailyTasks, and
                // moreTasks comes from its newGuyTask.
                taskCenterModel.dailyTasks.postValue(it.dailyTasks)
                taskCenterModel.moreTasks.postValue(it.newGuyTask)
            }
    }

    /**
     * This call is independent of loadJobCenterList, so the two can be called in either order.
     */
    fun loadWatchVideoSignInInfo(){
        AdCampApiClientDataManager.getTodayWatchVideoSignInInfo()
            .observeIO()
            .bindToLifecycle(ownerView)
            .doOnCallbackIgnoreError{
                taskCenterModel.watchVideoSignInInfo.postValue(it)
            }
    }

}
