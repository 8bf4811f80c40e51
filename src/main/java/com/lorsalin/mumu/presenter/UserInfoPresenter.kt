/*
 * Process-wide holder of the signed-in user's base and account info, kept in MuMuMainModel
 * LiveData and shared by every page that registers an observer. bindOwnerView must run first,
 * because mainModel is created lazily from the bound view, and the fetch, observe and area methods
 * do nothing while no view is bound. The object also hands out the one-time novice red envelope,
 * guarded by a stored flag. It also asks the server whether the area is enabled and stores the
 * answer in MaskAdController.areaEnable.
 */
package com.lorsalin.mumu.presenter

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorsalin.mumu.controller.MaskAdController
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.data.viewmodel.MuMuMainModel
import com.lorsalin.mumu.fragment.withdraw.WithdrawJfqFragment
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.base.IView
import com.miroto.mumulibrary.extentions.PreferenceDelegate
import com.miroto.mumulibrary.extentions.doOnCallbackIgnoreError
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.mumulibrary.extentions.toast
import com.melnerex.apiclient.apis.adcamp.enums.NoviceUserPriceUnit

/**
 * all functions must call at UI Thread
 */
object UserInfoPresenter {

    /**
     * Kept only for containsObserver; the LiveData fields hold their own registrations.
     */
    private val observers = HashSet<Observer<Any?>>()

    /**
     * Built from whichever view is bound at first access and kept afterwards, even if
     * bindOwnerView later binds another view. Accessing it before any bind throws.
     */
    val mainModel by lazy {
        ViewModelProvider(ownerView!!).get(MuMuMainModel::class.java)
    }

    /**
     * Stored time of the last envelope claim, in epoch milliseconds; it is 0 until a claim
     * happens.
     */
    private val clickWelcomePacketPref = PreferenceDelegate(
        { "CLICK_WELCOME_PACKET" }, Long::class.javaObjectType, 0L
    )
    private var clickWelcomePacket by clickWelcomePacketPref

    /**
     * Stored flag that allows the envelope to be claimed; it defaults to false.
     */
    private val welcomeRedPacketOnPref = PreferenceDelegate(
        { "login_caller_welcome_red_packet_on" }, Boolean::class.javaObjectType, false
    )
    private var loginCallerWelcomeRedPackageOn by welcomeRedPacketOnPref

    private var ownerView : IView? = null

    fun bindOwnerView(ownerView: IView) {
        this.ownerView = ownerView
    }

    /**
     * Receives the novice red envelope; if the area is enabled, jumps to the withdraw page.
     *
     * @param fragment the fragment that opens the withdraw page
     */
    fun receiveNoviceRedEnvelope(fragment: BaseFragment) {
        // A negative areaEnable means the area check has not answered yet, so nothing is claimed.
        if (MaskAdController.areaEnable < 0) return
        if (!isWelcomeRedPacketOn()) {
            return
        }
        AdCampApiClientDataManager.receiveNoviceUserRedEnvelope { rsp ->
            clickWelcomePacket = System.currentTimeMillis()
            // The flag is cleared before the response is inspected, so even a null response uses
            // up the envelope.
            loginCallerWelcomeRedPackageOn = false
            if (rsp == null) {
                return@receiveNoviceUserRedEnvelope
            }
            // Rmb prices are shown as they are, while other units are truncated to whole coins, so
            // 12.9 shows as 12.
            if (rsp.priceUnit == NoviceUserPriceUnit.Rmb){
                "${rsp.getPrice}元已到账！请立即提现吧~".toast()
            }else{
                "${rsp.getPrice.toLong()}金币已到账！".toast()
            }
            // 0 leaves the user on the current page; 1 opens the withdraw page.
            if (MaskAdController.areaEnable == 0) {
            } else if (MaskAdController.areaEnable == 1) {
                fragment.startAnotherTopFragment(WithdrawJfqFragment.newInstance(0, true))
            }
        }
    }

    private fun isWelcomeRedPacketOn() = loginCallerWelcomeRedPackageOn

    fun tryCheckArea():Boolean{
        // Returns false once the area result is known. True means a check is still needed, and one
        // is started here if a view and user info exist.
        if (MaskAdController.areaEnable >= 0) return false
        ownerView?.run {
            if (AdCampApiClientDataManager.userBaseInfo == null){
                return@run
            }
            AdCampApiClientDataManager.checkAreaEnable()
                .observeIO()
                .bindToLifecycle(this)
                .doOnCallbackIgnoreError {
                    // A not-ready answer leaves areaEnable negative, so the next call checks
                    // again.
                    if(it.isReady){
                        MaskAdController.apply {
                            areaEnable = if(it.isEnable) 1 else 0
                            refreshAfterSettingChange()
                        }
                    }
                }
        }
        return true
    }

    fun addObserver(observer:Observer<Any?>){
        if (observer !in observers){
            observers.add(observer)
        }
        // Observers are bound to the owner view's lifecycle, not the caller's, so they stay until
        // that view is destroyed or removeObserver runs.
        ownerView?.run {
            mainModel.userAccountInfo.observe(this,observer)
            mainModel.userBaseInfo.observe(this,observer)
        }
    }

    /**
     * Forgets the signed-out user's info (observers get null), so that a page opened later is not
     * replayed the previous user. Called from any thread (a logout ends on a worker thread).
     */
    fun clearUserInfo() {
        // Skips when no view has been bound, because mainModel would throw.
        if (ownerView == null) return
        // setValue must run on the main thread, hence the post.
        Handler(Looper.getMainLooper()).post {
            mainModel.userBaseInfo.value = null
            mainModel.userAccountInfo.value = null
        }
    }

    fun removeObserver(observer:Observer<Any?>){
        observers.remove(observer)
        ownerView?.run {
            mainModel.userAccountInfo.removeObserver(observer)
            mainModel.userBaseInfo.removeObserver(observer)
        }
    }

    fun containsObserver(observer:Observer<Any?>):Boolean{
        return observer in observers
    }

    fun fetchUserAccountInfo(showLoading:Boolean) {
        val view = ownerView ?: return
        AdCampApiClientDataManager.getUserAccountInfo(view,showLoading){
            // A null result is ignored, so a failed fetch keeps the previous info.
            it?.let {
                mainModel.userAccountInfo.postValue(it)
            }
        }
    }

    fun fetchUserBaseInfo(showLoading:Boolean = false) {
        val view = ownerView ?: return
        AdCampApiClientDataManager.getUserBaseInfo(view, showLoading) {
            it?.let {
                mainModel.userBaseInfo.postValue(it)
            }
        }
    }

}
