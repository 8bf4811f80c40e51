/*
 * Runs the startup network checks for a launch screen and reports one outcome code through
 * LauncherModel.returnCode. The global-settings call is always queued; when a stored auth token
 * exists, the user-info and user-account calls are queued after it. concat runs the calls one
 * after another, and each item is cast to LaunchResType. Three flags record which results have
 * arrived, and 200 is posted once every required flag is set. The view reads the code through
 * observeReturnCode, and the subscription ends with the view's lifecycle.
 */
package com.lorsalin.mumu.presenter

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorsalin.mumu.data.enums.LaunchResType
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.data.viewmodel.LauncherModel
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.base.IView
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.logger
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.mumulibrary.extentions.toast
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class LauncherPresenter(private val ownerView: IView) {

    private val launcherModel by lazy {
        ViewModelProvider(ownerView).get(LauncherModel::class.java)
    }

    /**
     * Set only inside the subscriber and never reset, so a second startLaunch on the same
     * presenter starts from the values left by the first.
     */
    @Volatile
    private var adCampOk: Boolean = false
    @Volatile
    private var userInfoOk: Boolean = false
    @Volatile
    private var userAccountOk: Boolean = false

    @SuppressLint("CheckResult")
    fun startLaunch(){
        val appAuthToken = AdCampApiClientDataManager.appAuthToken
        // An empty token counts as logged out, so only the settings call runs and only adCampOk is
        // needed to reach 200.
        val userLogin = appAuthToken.isNotEmpty()
        val httpCallList = ArrayList<Observable<out Any>>()
        httpCallList.add(AdCampApiClientDataManager.getAppGlobalSetting())
        if (userLogin){
            httpCallList.add(AdCampApiClientDataManager.getUserInfoObservable())
            httpCallList.add(AdCampApiClientDataManager.getUserAccountObservable())
        }
        // concat subscribes to each call only after the previous one completes, so results arrive
        // in list order. The 3-second timeout covers the first item and the gap before each later
        // item. When it fires, the stream switches to the fallback, which emits TIME_OUT.
        Observable.concat(httpCallList)
            .observeIO()
            .timeout(3,TimeUnit.SECONDS, Observable.just(LaunchResType.TIME_OUT))
            .iOToMain()
            .bindToLifecycle(ownerView)
            .subscribe({res ->
                when(res as LaunchResType){
                    LaunchResType.AD_CAMP_OK -> adCampOk = true
                    LaunchResType.USER_INFO_OK -> {
                        userInfoOk = true
                    }
                    LaunchResType.USER_ACCOUNT_OK -> userAccountOk = true
                    LaunchResType.TIME_OUT -> {
                        // On timeout the launch still goes ahead with 200 if the settings call
                        // already succeeded, otherwise -1 is posted. The return skips the
                        // completion check below.
                        launcherModel.returnCode.postValue(if (adCampOk) 200 else -1)
                        return@subscribe
                    }

                    LaunchResType.AD_CAMP_FAIL -> {
                        // -2 is posted, and the completion check below still runs, but with
                        // adCampOk false it cannot also post 200.
                        adCampOk = false
                        launcherModel.returnCode.postValue(-2)
                    }

                    LaunchResType.USER_INFO_FAIL -> {
                        // A failed user call still counts as finished once the login is cleared,
                        // so a logged-in launch can reach 200 when the settings call succeeds.
                        userInfoOk = true
                        AdCampApiClientDataManager.clearByLogout()
                    }
                    LaunchResType.USER_ACCOUNT_FAIL -> {
                        userAccountOk = true
                        AdCampApiClientDataManager.clearByLogout()
                    }
                    else -> {}
                }
                // Logged-in example: AD_CAMP_OK, USER_INFO_OK and USER_ACCOUNT_OK arrive in turn.
                // Only the third emission finds all three flags set, so it is the one that posts
                // 200.
                if(userLogin) {
                    if (adCampOk && userInfoOk && userAccountOk) {
                        launcherModel.returnCode.postValue(200)
                    }
                }else{
                    if (adCampOk){
                        launcherModel.returnCode.postValue(200)
                    }
                }
            },{
                // A stream error is logged and shown as a toast. No return code is posted, so
                // observers receive nothing.
                it.logger()
                "网络不给力哦，请稍后重试!${-2}".toast()
            })
    }

    /**
     * The observer is tied to the view's lifecycle, and LiveData delivers the latest posted code
     * when that view becomes active.
     */
    fun observeReturnCode(observer: Observer<Any>){
        launcherModel.returnCode.observe(ownerView,observer)
    }
}
