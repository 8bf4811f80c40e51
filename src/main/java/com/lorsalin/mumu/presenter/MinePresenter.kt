/*
 * Loads the unread-message summary for a profile screen and exposes it through MineModel LiveData.
 * loadUnreadMessages subscribes on the IO scheduler and posts the result to quickMsg.
 * observeMessages attaches one observer to both quickMsg and importantMsg, so that observer must
 * tell the value types apart.
 */
package com.lorsalin.mumu.presenter

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.data.viewmodel.MineModel
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.base.IView
import com.miroto.mumulibrary.extentions.doOnCallbackIgnoreError
import com.miroto.mumulibrary.extentions.observeIO

class MinePresenter(private val ownerView: IView) {

    private val mineModel by lazy {
        ViewModelProvider(ownerView).get(MineModel::class.java)
    }

    fun observeMessages(observer: Observer<Any?>){
        mineModel.quickMsg.observe(ownerView,observer)
        mineModel.importantMsg.observe(ownerView,observer)
    }

    fun loadUnreadMessages(){
        AdCampApiClientDataManager.quickGetUnReadMessage()
            .observeIO()
            .bindToLifecycle(ownerView)
            .doOnCallbackIgnoreError{
                // postValue hands the value to the main thread, because this callback may run on a
                // worker thread.
                mineModel.quickMsg.postValue(it)
            }
    }

}
