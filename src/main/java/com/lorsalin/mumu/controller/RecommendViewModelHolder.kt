/*
 * Fetches two pieces of home-page data from AdCampApiClientDataManager and posts them into
 * LiveData fields of a RecommendModel scoped to ownerView. Observers added through observeLamps
 * then receive them. Both loads run through observeIO, are bound to ownerView's lifecycle and go
 * through doOnCallbackIgnoreError with only a success handler. postValue lets the values be set
 * off the main thread.
 */
package com.lorsalin.mumu.controller

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorsalin.mumu.data.RecommendModel
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.base.IView
import com.miroto.mumulibrary.extentions.doOnCallbackIgnoreError
import com.miroto.mumulibrary.extentions.observeIO
import com.melnerex.apiclient.apis.adcamp.enums.AdveringSpaceName

class RecommendViewModelHolder(private val ownerView: IView) {
    /**
     * Made on first use; any caller getting RecommendModel from the same owner shares this
     * instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(ownerView).get(RecommendModel::class.java)
    }

    /**
     * One observer receives both lamp lists and the gif value, so it must tell them apart by type.
     */
    fun observeLamps(observerView: Observer<Any?>) {
        viewModel.lamps.observe(ownerView, observerView)
        viewModel.homePageGif.observe(ownerView, observerView)
    }

    fun loadHomePageGif(){
        AdCampApiClientDataManager.getH5Ad(AdveringSpaceName.HomePageGif)
            .observeIO()
            .bindToLifecycle(ownerView)
            .doOnCallbackIgnoreError({
                // When the response is unsuccessful or busParam is null, nothing is posted and the
                // previous value stays.
                if (it.isSuccess && it.busParam != null) {
                    viewModel.homePageGif.postValue(it.busParam!!)
                }
            })
    }

    fun loadLamps() {
        AdCampApiClientDataManager.getWithdrawRecordLamps()
            .observeIO()
            .bindToLifecycle(ownerView)
            .doOnCallbackIgnoreError({ rsp ->
                viewModel.lamps.postValue(rsp.map {
                    // Null entries become empty strings, so the posted list keeps the response's
                    // size.
                    it ?: ""
                })
            })
    }
}
