/*
 * Fetches the user's withdraw-card count and passes it on the main thread to the one attached
 * observer. attachView must be called before refresh, or the result is dropped. Requests are bound
 * to the owner's lifecycle, and errors are only logged.
 */
package com.lorsalin.mumu.presenter

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.logError
import com.miroto.mumulibrary.extentions.observeIO
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle

/**
 * Hands the withdraw page the user's withdraw-card count (an Int) on each refresh.
 */
class WithdrawJfqPresenter(private val owner: LifecycleOwner) {
    /**
     * Holds a single view, and a later attachView replaces it.
     */
    private var view: Observer<Any?>? = null

    fun attachView(view: Observer<Any?>) {
        this.view = view
    }

    @SuppressLint("CheckResult")
    fun refresh() {
        AdCampApiClientDataManager.getWithdrawCardNum()
            .observeIO()
            .iOToMain()
            .bindToLifecycle(owner)
            .subscribe({ view?.onChanged(it) }, { it.logError() })
    }
}
