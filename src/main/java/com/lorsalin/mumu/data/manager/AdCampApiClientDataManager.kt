/*
 * Wraps the reward-campaign API client in one singleton that configures it, caches the signed-in
 * user's data and reshapes responses for callers. Requests come in three styles: RxJava
 * Observables that usually unwrap a BaseRsp into its BusParam or a fallback value, callback
 * functions handed on to the API objects, and suspend functions run on the IO dispatcher. The
 * shared state is the auth token and the global setting, both mirrored in preferences, plus
 * in-memory user, account and lucky-wheel info. init or preInit fills ApiConfig before requests
 * are made. The login flows fill the token and user caches that getUserId and isLogin read, and
 * logout clears them.
 */
package com.lorsalin.mumu.data.manager

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import app.util.RootAndEmulatorDetector
import com.lorsalin.mumu.controller.ApiHosts
import com.lorsalin.mumu.controller.AppSettings
import com.lorsalin.mumu.controller.MaskAdController
import com.lorsalin.mumu.data.enums.LaunchResType
import com.lorsalin.mumu.data.enums.MaskPosition
import com.lorsalin.mumu.presenter.UserInfoPresenter
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.extentions.PreferenceDelegate
import com.miroto.mumulibrary.extentions.fromJson
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.launch
import com.miroto.mumulibrary.extentions.logError
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.mumulibrary.extentions.post
import com.miroto.mumulibrary.extentions.toJson
import com.miroto.mumulibrary.extentions.toast
import com.miroto.mumulibrary.manager.ActivityStackManager
import com.miroto.utillibrary.util.EncodeUtils
import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.enums.AdveringSpaceName
import com.melnerex.apiclient.apis.adcamp.enums.BaseRspCode
import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicType
import com.melnerex.apiclient.apis.adcamp.enums.IncentiveVideoType
import com.melnerex.apiclient.apis.adcamp.enums.MessageClassification
import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType
import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.apiclient.apis.adcamp.enums.UserSexType
import com.melnerex.apiclient.apis.adcamp.models.ActivityWithdrawalListRsp
import com.melnerex.apiclient.apis.adcamp.models.AddFeelBackReq
import com.melnerex.apiclient.apis.adcamp.models.AppGlobalSettingDTO
import com.melnerex.apiclient.apis.adcamp.models.AppStaticPageDTO
import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.BindInvitationCodeReq
import com.melnerex.apiclient.apis.adcamp.models.ChanngeGoldToRmbReq
import com.melnerex.apiclient.apis.adcamp.models.DailyCheckDTO
import com.melnerex.apiclient.apis.adcamp.models.DoubleChineseOnlineRewardReq
import com.melnerex.apiclient.apis.adcamp.models.DoublePrizeReq
import com.melnerex.apiclient.apis.adcamp.models.DoubleRewardReq
import com.melnerex.apiclient.apis.adcamp.models.DoubleScoreReq
import com.melnerex.apiclient.apis.adcamp.models.FeelBackListReq
import com.melnerex.apiclient.apis.adcamp.models.FeelBackListRsp
import com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultReq
import com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultRsp
import com.melnerex.apiclient.apis.adcamp.models.GetChineseOnlineRewardReq
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdReq
import com.melnerex.apiclient.apis.adcamp.models.GetH5AdRsp
import com.melnerex.apiclient.apis.adcamp.models.GetJobCenterList
import com.melnerex.apiclient.apis.adcamp.models.GetMessageReq
import com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp
import com.melnerex.apiclient.apis.adcamp.models.GetPrizeReq
import com.melnerex.apiclient.apis.adcamp.models.GetPrizeRsp
import com.melnerex.apiclient.apis.adcamp.models.GetRankRsp
import com.melnerex.apiclient.apis.adcamp.models.GetSystemWithdrawInfoItem
import com.melnerex.apiclient.apis.adcamp.models.GetSystemWithdrawInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.GetWalkCoinListRsp
import com.melnerex.apiclient.apis.adcamp.models.GetWalkCoinReq
import com.melnerex.apiclient.apis.adcamp.models.InvitationBaseDTO
import com.melnerex.apiclient.apis.adcamp.models.LaunchActivityWithdrawalReq
import com.melnerex.apiclient.apis.adcamp.models.LaunchActivityWithdrawalRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2LogReq
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2Rsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheelRewardLog
import com.melnerex.apiclient.apis.adcamp.models.MessageDTO
import com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketReq
import com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketRsp
import com.melnerex.apiclient.apis.adcamp.models.QqGetUserBaseInfoReq
import com.melnerex.apiclient.apis.adcamp.models.QuickGetMessageReq
import com.melnerex.apiclient.apis.adcamp.models.ReceiveBrowserRewardRsp
import com.melnerex.apiclient.apis.adcamp.models.ReceiveNoviceUserRedEnvelopeRsp
import com.melnerex.apiclient.apis.adcamp.models.ReportBrowsingHistoryRsp
import com.melnerex.apiclient.apis.adcamp.models.ReportScoreReq
import com.melnerex.apiclient.apis.adcamp.models.ReportScoreRsp
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemReq
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLog
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLogReq
import com.melnerex.apiclient.apis.adcamp.models.SetAliPayAccountInfoReq
import com.melnerex.apiclient.apis.adcamp.models.SetWeChatAccountInfoReq
import com.melnerex.apiclient.apis.adcamp.models.SharedInvitationUrlReq
import com.melnerex.apiclient.apis.adcamp.models.SignInRsp
import com.melnerex.apiclient.apis.adcamp.models.SubmitWithdrawRecodeReq
import com.melnerex.apiclient.apis.adcamp.models.SubmitWithdrawRecodeRsp
import com.melnerex.apiclient.apis.adcamp.models.SubmitWithdrawReq
import com.melnerex.apiclient.apis.adcamp.models.TodayWatchVideoSignInDTO
import com.melnerex.apiclient.apis.adcamp.models.UserAccountInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListReq
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListRsp
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListReq
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListRsp
import com.melnerex.apiclient.apis.adcamp.models.UserInformationReq
import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawDetailsReq
import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawDetailsRsp
import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawSettingRsp
import com.melnerex.apiclient.apis.adcamp.models.WechatGetUserBaseInfoReq
import com.melnerex.apiclient.apis.adcamp.models.WithdrawListItemRsp
import com.melnerex.apiclient.apis.adcamp.models.WithdrawListReq
import com.melnerex.apiclient.apis.adcamp.service.AccountApi
import com.melnerex.apiclient.apis.adcamp.service.ActivitiesApi
import com.melnerex.apiclient.apis.adcamp.service.ActivityWithdrawalApi
import com.melnerex.apiclient.apis.adcamp.service.AdPullApi
import com.melnerex.apiclient.apis.adcamp.service.AppSettingApi
import com.melnerex.apiclient.apis.adcamp.service.ArticleApi
import com.melnerex.apiclient.apis.adcamp.service.ChengyuApi
import com.melnerex.apiclient.apis.adcamp.service.DailyCheckApi
import com.melnerex.apiclient.apis.adcamp.service.IncentiveVideoApi
import com.melnerex.apiclient.apis.adcamp.service.InvitationApi
import com.melnerex.apiclient.apis.adcamp.service.MessageApi
import com.melnerex.apiclient.apis.adcamp.service.UserFeelBackApi
import com.melnerex.apiclient.apis.adcamp.service.WithdrawApi
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Suppresses the lint warning for unused Rx results; the subscribe calls in getUserBaseInfo and
 * getUserAccountInfo discard their Disposable and rely on bindToLifecycle and the timeout to end
 * the stream.
 */
@SuppressLint("CheckResult")
object AdCampApiClientDataManager {
    /**
     * Persisted token under the preference key token, empty by default; only the appAuthToken
     * accessors touch it.
     */
    private var token: String by PreferenceDelegate({ "token" }, String::class.java, "")
    /**
     * Global setting stored as JSON text; only the appGlobalSetting accessors read or write it, so
     * memory and storage stay in step.
     */
    private var appSetting: String by PreferenceDelegate({ "app_setting" }, String::class.java, "")

    /**
     * An empty string means signed out everywhere in this object; getUserId, the two getUser*Info
     * methods, getLuckyWheelUserInfo and getUserAndAccountInfoObservable all branch on it.
     */
    var appAuthToken: String = ""
        get() {
            // 内存中为空时从本地存储读取
            if (field.isEmpty()) {
                field = token
            }
            // While signed out, every read goes back to the preference, because the field stays
            // empty until a non-empty token is stored.
            return field
        }
        set(value) {
            field = value
            // Writing memory and preference together keeps a restarted process signed in with the
            // same token after login.
            token = value
        }

    /**
     * Filled by getUserAccountObservable, getUserAndAccountInfoObservable, getUserAccountInfo and
     * both login chains, and cleared by clearByLogout.
     */
    private var userAccountInfo: UserAccountInfoRsp? = null
    /**
     * Public and writable; its Id is the value getUserId reports, so replacing it changes who the
     * app thinks is signed in.
     */
    var userBaseInfo: UserBaseInfoRsp? = null
    /**
     * Assigned only through setLuckyWheelUserInfo; the force-less path of getLuckyWheelUserInfo
     * treats any non-null value here as current and skips the request.
     */
    private var luckyWheelUserInfo: LuckyWheel2UserInfo? = null

    /**
     * Every read goes through this getter. A null field is refilled from the stored JSON before
     * any caller's null check sees it, and every non-null assignment also rewrites the stored copy.
     */
    private var appGlobalSetting: AppGlobalSettingDTO? = null
        get() {
            if (field == null) {
                field = appSetting.fromJson(AppGlobalSettingDTO::class.java)
            }
            return field
        }
        set(value) {
            field = value
            if (value != null) {
                appSetting = value.toJson()
            }
        }

    /**
     * Reaches the network only when no mask ad is due for the H5 banner and a user id is known.
     * Otherwise it answers with a locally built response whose data is null: code 3 when the mask
     * ad takes the slot, code 4 when getUserId is 0. Callers can tell the two skipped cases apart
     * by that code.
     */
    fun getH5AdV2(req: GetH5AdReq, callBack: (BaseRsp<List<GetH5AdRsp>>) -> Unit) {
        if (!MaskAdController.shouldShowMaskAd(MaskPosition.H5BannerShow)) {
            if (getUserId() == 0L) {
                post {
                    // The typed null fixes BaseRsp's type argument to List<GetH5AdRsp>, so the
                    // result matches the callback's signature.
                    val busParam: List<GetH5AdRsp>? = null
                    val result = BaseRsp(4, "", true, "", "", busParam)
                    callBack(result)
                }
            } else {
                AdPullApi.getH5AdV2(req) { rsp -> callBack(rsp) }
            }
        } else {
            post {
                val busParam: List<GetH5AdRsp>? = null
                val result = BaseRsp(3, "", true, "", "", busParam)
                callBack(result)
            }
        }
    }

    /**
     * Builds the request from the article type and reward log id and hands ArticleApi's response
     * to the caller unchanged.
     */
    fun doubleTimerReward(type: RewardArticleType, rewardLogId: Int, callback: (BaseRsp<Any>) -> Unit) {
        val req = DoubleRewardReq(type, rewardLogId)
        ArticleApi.doubleReward(req) { rsp ->
            callback(rsp)
        }
    }

    fun setLuckyWheelUserInfo(luckyWheelUserInfo: LuckyWheel2UserInfo?) {
        AdCampApiClientDataManager.luckyWheelUserInfo = luckyWheelUserInfo
    }

    fun getLuckyWheelUserInfo(): LuckyWheel2UserInfo? {
        return luckyWheelUserInfo
    }

    /**
     * Returns the request unsubscribed and leaves userBaseInfo as it was, so cached profile fields
     * stay old until getUserBaseInfo runs with isForce.
     */
    fun modifyUserInfo(
        userJob: String,
        educationBackground: String,
        userHobby: String,
        userBirthday: String,
        userSex: UserSexType
    ): Observable<BaseRsp<Any>> {
        val req = UserInformationReq(
            userJob,
            educationBackground,
            userHobby,
            userBirthday,
            userSex
        )
        return AccountApi.accountService.prefectUserInformationObservable(req)
    }

    /**
     * Unlike getH5AdV2, this single-space request skips the mask-ad and login checks and returns
     * the raw response.
     */
    fun getH5Ad(spaceName: AdveringSpaceName): Observable<BaseRsp<GetH5AdRsp>> {
        val req = GetH5AdReq(spaceName)
        return AdPullApi.adPullService.getH5AdObservable(req)
    }

    /**
     * getBusParam turns a failed or empty response into an error on the stream instead of a value.
     */
    fun getWalkCoinList(): Observable<GetWalkCoinListRsp> {
        return ActivitiesApi.activitiesService.getWalkCoinListObservable()
            .flatMap { getBusParam(it) }
    }

    fun getWalkCoin(position: Int): Observable<BaseRsp<Any>> {
        val req = GetWalkCoinReq(position)
        return ActivitiesApi.activitiesService.getWalkCoinObservable(req)
    }

    /**
     * A failed or empty response emits 0, the same as a real zero count; only transport errors
     * reach onError. The lucky-wheel cache is not updated here.
     */
    fun getWithdrawCardNum(): Observable<Int> {
        return ActivitiesApi.activitiesService.getLuckyWheel2UserInfoObservable()
            .flatMap {
                if (it.IsSuccess && it.BusParam != null) {
                    val info = it.BusParam as LuckyWheel2UserInfo
                    Observable.just(info.WithdrawCardNum)
                } else {
                    Observable.just(0)
                }
            }
    }

    /**
     * A failed or empty response emits an empty list, so the caller shows no options rather than
     * an error.
     */
    fun getNormalWithdrawalList(): Observable<List<GetSystemWithdrawInfoItem>> {
        return WithdrawApi.withdrawService.getSystemWithdrawInfoObservable()
            .flatMap {
                if (it.IsSuccess && it.BusParam != null) {
                    val data = it.BusParam as GetSystemWithdrawInfoRsp
                    Observable.just(data.List)
                } else {
                    Observable.just(mutableListOf())
                }
            }
    }

    /**
     * Throwing inside flatMap makes RxJava deliver the exception to onError.
     */
    fun getJobCenterList(): Observable<GetJobCenterList> {
        return ActivitiesApi.activitiesService.getJobCenterListObservable()
            .flatMap {
                if (it.IsSuccess && it.BusParam != null) {
                    Observable.just(it.BusParam!!)
                } else {
                    throw Exception("获取任务失败")
                }
            }
    }

    /**
     * Keeps only unread messages with non-empty content and emits their texts; for example, three
     * messages of which one is read and one has blank content yield a one-element list. Failure
     * emits an empty list.
     */
    fun quickGetUnReadMessage(): Observable<List<String>> {
        val req = QuickGetMessageReq(3, MessageClassification.SysMessage)
        return MessageApi.messageService.quickGetMessageObservable(req)
            .observeIO()
            .flatMap {
                if (it.IsSuccess && it.BusParam != null) {
                    val list = it.BusParam!!.filter {
                        !it.HaveRead && !it.MessageContent.isNullOrEmpty()
                    }
                    // The non-null assertion relies on the filter above having dropped null
                    // contents.
                    Observable.just(list.map { it.MessageContent!! })
                } else {
                    Observable.just(mutableListOf())
                }
            }
    }

    fun getMessage(
        type: MessageClassification,
        page: Int,
        size: Int
    ): Observable<BasePageRsp<MessageDTO>> {
        // GetMessageReq takes size before page, the reverse of this method's parameter order.
        val req = GetMessageReq(size, page, type)
        return MessageApi.messageService.getMessageObservable(req)
    }

    /**
     * Passes InvitationApi's Boolean result through.
     */
    fun bindInvitationCode(invitationCode: String, success: (isSuccess: Boolean) -> Unit) {
        val req = BindInvitationCodeReq(invitationCode)
        InvitationApi.bindInvitationCode(req) {
            success(it)
        }
    }

    fun setWeChatAccountInfo(wechatRealName: String, wechatAccount: String): Observable<BaseRsp<Any>> {
        val req = SetWeChatAccountInfoReq(wechatRealName, wechatAccount)
        return WithdrawApi.withdrawService.setWeChatAccountInfoObservable(req)
    }

    fun setAliPayAccountInfo(aliPayRealName: String, aliPayAccount: String): Observable<BaseRsp<Any>> {
        val req = SetAliPayAccountInfoReq(aliPayRealName, aliPayAccount)
        return WithdrawApi.withdrawService.setAliPayAccountInfoObservable(req)
    }

    fun getUserFlowAmountListObservable(
        pageIndex: Int,
        pageSize: Int
    ): Observable<BasePageRsp<UserFlowAmountListRsp>> {
        // The request takes pageSize first, then pageIndex, the reverse of the parameters here.
        val req = UserFlowAmountListReq(pageSize, pageIndex)
        return AccountApi.accountService.getUserFlowAmountListObservable(req)
    }

    fun getUserGoldCoinFlowAmountListObservable(
        pageIndex: Int,
        pageSize: Int
    ): Observable<BasePageRsp<UserGoldCoinFlowAmountListRsp>> {
        // Same reversed order as the cash flow list: size first, then index.
        val req = UserGoldCoinFlowAmountListReq(pageSize, pageIndex)
        return AccountApi.accountService.getUserGoldCoinFlowAmountListObservable(req)
    }

    /**
     * Caches userBaseInfo on success and maps the outcome to a LaunchResType. A bad response
     * becomes USER_INFO_FAIL rather than an error; only transport failures reach onError.
     */
    fun getUserInfoObservable(): Observable<LaunchResType> {
        return AccountApi.accountService.getUserBaseInfoObservable().observeIO()
            .flatMap {
                if (it.IsSuccess && it.BusParam != null) {
                    userBaseInfo = it.BusParam as UserBaseInfoRsp
                    Observable.just(LaunchResType.USER_INFO_OK)
                } else {
                    Observable.just(LaunchResType.USER_INFO_FAIL)
                }
            }
    }

    /**
     * Account counterpart of getUserInfoObservable: success caches userAccountInfo and emits
     * USER_ACCOUNT_OK, a bad response emits USER_ACCOUNT_FAIL.
     */
    fun getUserAccountObservable(): Observable<LaunchResType> {
        return AccountApi.accountService.getUserAccountInfoObservable().observeIO()
            .flatMap {
                if (it.IsSuccess && it.BusParam != null) {
                    userAccountInfo = it.BusParam as UserAccountInfoRsp
                    Observable.just(LaunchResType.USER_ACCOUNT_OK)
                } else {
                    Observable.just(LaunchResType.USER_ACCOUNT_FAIL)
                }
            }
    }

    // 等待初始化结果
    fun getUserAndAccountInfoObservable(): Observable<Boolean> {
        // With no token there is nothing to load, so true is emitted at once and a signed-out
        // start goes ahead.
        if (appAuthToken.isEmpty()) {
            return Observable.just(true)
        }
        // zipWith waits for both requests and pairs their results. Both caches are written only
        // when both succeed, so a half success changes neither cache and emits false.
        return AccountApi.accountService.getUserBaseInfoObservable()
            .zipWith(AccountApi.accountService.getUserAccountInfoObservable())
            { userInfoRsp, accountInfo ->
                if (userInfoRsp.IsSuccess && userInfoRsp.BusParam != null
                    && accountInfo.IsSuccess && accountInfo.BusParam != null
                ) {
                    userBaseInfo = userInfoRsp.BusParam as UserBaseInfoRsp
                    userAccountInfo = accountInfo.BusParam as UserAccountInfoRsp
                    true
                } else {
                    false
                }
            }
    }

    /**
     * Needs both a token and cached base info. A token restored from preferences with no user
     * fetched yet gives 0, so isLogin stays false until one of the fetches fills userBaseInfo.
     */
    fun getUserId(): Long {
        if (appAuthToken.isNotEmpty() && userBaseInfo != null) {
            return userBaseInfo!!.Id
        }
        return 0
    }

    fun isLogin(): Boolean {
        return getUserId() != 0L
    }

    /**
     * Read-only view of the same cached object as userBaseInfo, with no fetch.
     */
    val initUserBaseInfo get() = userBaseInfo

    /**
     * 获取用户信息
     */
    fun getUserBaseInfo(
        owner: LifecycleOwner,
        isForce: Boolean = false,
        callback: (UserBaseInfoRsp?) -> Unit
    ) {
        // With no token the callback gets null at once, on the calling thread, and nothing is
        // requested.
        if (appAuthToken.isEmpty()) {
            callback(null)
            return
        }
        // The local copy lets the cached value be passed on without re-reading the mutable
        // property.
        val nowUserInfo = userBaseInfo
        if (nowUserInfo == null || isForce) {
            // bindToLifecycle ends the stream with the owner, and after 10 seconds the timeout
            // raises an error that reaches the callback as null.
            AccountApi.accountService.getUserBaseInfoObservable()
                .observeIO()
                .iOToMain()
                .bindToLifecycle(owner)
                .timeout(10, TimeUnit.SECONDS)
                .subscribe(
                    {
                        if (it == null || !it.IsSuccess || it.BusParam == null) {
                            callback(null)
                            return@subscribe
                        }
                        // The callback receives the data before userBaseInfo is assigned, so code
                        // inside the callback that reads userBaseInfo still sees the previous
                        // value.
                        callback(it.BusParam!!)
                        userBaseInfo = it.BusParam!!
                    },
                    {
                        callback(null)
                        it.logError()
                    }
                )
        } else {
            callback(nowUserInfo)
        }
    }

    /**
     * 获取用户账户信息
     */
    fun getUserAccountInfo(
        owner: LifecycleOwner, isForce: Boolean = false,
        callback: (UserAccountInfoRsp?) -> Unit
    ) {
        // Same flow as getUserBaseInfo for the account cache: no token gives null, a cached value
        // is reused unless isForce, and a failed or timed-out fetch gives null.
        if (appAuthToken.isEmpty()) {
            callback(null)
            return
        }
        val nowAccountInfo = userAccountInfo
        if (nowAccountInfo == null || isForce) {
            AccountApi.accountService.getUserAccountInfoObservable()
                .observeIO()
                .iOToMain()
                .bindToLifecycle(owner)
                .timeout(10, TimeUnit.SECONDS)
                .subscribe(
                    {
                        if (it == null || !it.IsSuccess || it.BusParam == null) {
                            callback(null)
                            return@subscribe
                        }
                        // As with base info, the callback runs before userAccountInfo is updated.
                        callback(it.BusParam!!)
                        userAccountInfo = it.BusParam!!
                    },
                    {
                        callback(null)
                        it.logError()
                    }
                )
        } else {
            callback(nowAccountInfo)
        }
    }

    /**
     * Emits the detail for one withdrawal record, or an error when the response fails or is empty.
     */
    fun getUserWithdrawDetails(recordId: Long): Observable<UserWithdrawDetailsRsp> {
        val req = UserWithdrawDetailsReq(recordId)
        return WithdrawApi.withdrawService.getUserWithdrawDetailsObservable(req)
            .flatMap {
                if (!it.IsSuccess || it.BusParam == null) {
                    throw Exception("获取信息失败")
                }

                Observable.just(it.BusParam!!)
            }
    }

    fun getUserBaseInfoByWeChatLogin(
        openID: String,
        accessToken: String
    ): Observable<Boolean> {
        // This request takes the access token before the open id; the QQ request below takes them
        // in the opposite order.
        val req = WechatGetUserBaseInfoReq(accessToken, openID, "", "")
        // Login runs in two steps: the first response supplies the user and auth token, then the
        // account info is fetched. A failed first step is replaced with createErrorBaseRsp, so the
        // second flatMap emits false without a second request. If only the second step fails, the
        // token and userBaseInfo stay set while false is emitted.
        return AccountApi.accountService.getUserBaseInfoByWeChatLoginObservable(req)
            .observeIO()
            .flatMap {
                if (it.IsSuccess && it.BusParam != null) {
                    userBaseInfo = it.BusParam!!
                    // The token is stored in memory and preferences before the account request is
                    // built. A successful response without AuthToken ends the stream with the
                    // exception from the assertion.
                    appAuthToken = it.BusParam!!.AuthToken!!
                    AccountApi.accountService.getUserAccountInfoObservable()
                } else {
                    return@flatMap Observable.just(createErrorBaseRsp<UserAccountInfoRsp>())
                }
            }
            .flatMap {
                if (it.IsSuccess && it.BusParam != null) {
                    userAccountInfo = it.BusParam as UserAccountInfoRsp
                    Observable.just(true)
                } else {
                    Observable.just(false)
                }
            }
    }

    fun getUserBaseInfoByQQLogin(
        openID: String,
        accessToken: String
    ): Observable<Boolean> {
        // Same two-step chain as the WeChat login, with open id first in the request.
        val req = QqGetUserBaseInfoReq(openID, accessToken, "", "")
        return AccountApi.accountService.getUserBaseInfoByQqLoginObservable(req)
            .observeIO()
            .flatMap {
                if (it.IsSuccess && it.BusParam != null) {
                    userBaseInfo = it.BusParam!!
                    appAuthToken = it.BusParam!!.AuthToken!!
                    AccountApi.accountService.getUserAccountInfoObservable()
                } else {
                    return@flatMap Observable.just(createErrorBaseRsp<UserAccountInfoRsp>())
                }
            }
            .flatMap {
                if (it.IsSuccess && it.BusParam != null) {
                    userAccountInfo = it.BusParam as UserAccountInfoRsp
                    Observable.just(true)
                } else {
                    Observable.just(false)
                }
            }
    }

    fun receiveNoviceUserRedEnvelope(success: (ReceiveNoviceUserRedEnvelopeRsp?) -> Unit) {
        // Only BusParam is passed on, so a failed claim reaches the caller as null.
        AccountApi.receiveNoviceUserRedEnvelope { success(it.BusParam) }
    }

    /**
     * 配置接口客户端
     */
    fun init() {
        val appContext = ActivityStackManager.getApplicationContext()
        // Both init and preInit write the same ApiConfig fields, so whichever runs last decides
        // the request builder and response interceptor. All three hooks are stored as lambdas and
        // run each time the client invokes them, not here.
        ApiConfig.instance.apply {
            isEncrypt = true
            apiHost = ApiHosts.getAdhubBaseUrl()
            // createBaseReq and the response interceptor here are the full variants; preInit
            // installs the pre variants instead.
            createBaseReq = { AppExpand.createBaseReq(appContext) }
            responseBodyInterceptor = { AppExpand.getResponseBodyInterceptor(it) }
            checkNetWork = { RootAndEmulatorDetector.isNetworkAvailable() }
        }
    }

    /**
     * Same setup as init but with AppExpand's pre variants for the base request and the response
     * interceptor.
     */
    fun preInit() {
        val appContext = ActivityStackManager.getApplicationContext()
        ApiConfig.instance.apply {
            isEncrypt = true
            apiHost = ApiHosts.getAdhubBaseUrl()
            createBaseReq = { AppExpand.createPreBaseReq(appContext) }
            responseBodyInterceptor = { AppExpand.getPreResponseBodyInterceptor(it) }
            checkNetWork = { RootAndEmulatorDetector.isNetworkAvailable() }
        }
    }

    /**
     * 创建一个错误返回
     */
    private fun <T> createErrorBaseRsp(): BaseRsp<T> {
        // A null body means every caller check of IsSuccess and BusParam takes its failure branch,
        // whatever the other fields hold.
        return BaseRsp(
            BaseRspCode.Fail.value,
            "",
            false,
            "",
            "",
            null
        )
    }

    fun getAppGlobalSetting(): Observable<LaunchResType> {
        // The memory copy is dropped before the request, and the setter leaves the stored copy in
        // place. On success the new value is stored and share keys are registered. On failure the
        // field is left null, so the next read reloads whatever is in preferences.
        appGlobalSetting = null
        return AppSettingApi.appSettingService.getAppGlobalSettingObservable().observeIO()
            .flatMap {
                if (it.IsSuccess && it.BusParam != null) {
                    appGlobalSetting = it.BusParam!!
                    // Must follow the assignment above, because setSharePars asserts that
                    // appGlobalSetting is non-null.
                    setSharePars()
                    Observable.just(LaunchResType.AD_CAMP_OK)
                } else {
                    Observable.just(LaunchResType.AD_CAMP_FAIL)
                }
            }
    }

    /**
     * Local state is cleared only after the server confirms. A refused logout shows the server
     * message as a toast and keeps the token and caches; transport errors reach onError with
     * nothing cleared.
     */
    fun logOut(): Observable<Boolean> {
        return AccountApi.accountService.loginOutObservable()
            .map {
                if (it.IsSuccess) {
                    clearByLogout()
                    true
                } else {
                    it.Msg.toast()
                    false
                }
            }
    }

    /**
     * Only the token and the two user caches (with the pages' copies in UserInfoPresenter) are
     * cleared. Lucky-wheel info and the global setting survive a logout. Setting the token through its property also clears the stored preference.
     */
    fun clearByLogout() {
        appAuthToken = ""
        userBaseInfo = null
        userAccountInfo = null
        UserInfoPresenter.clearUserInfo()
    }

    /**
     * Shared unwrapper: an unsuccessful or empty response throws with errorStr, which RxJava
     * inside flatMap turns into onError; otherwise the body is emitted alone.
     */
    private fun <T> getBusParam(rsp: BaseRsp<T>, errorStr: String = "获取业务参数失败"): Observable<T> {
        if (!rsp.IsSuccess || rsp.BusParam == null) {
            throw Exception(errorStr)
        }

        return Observable.just(rsp.BusParam!!)
    }

    fun getDailyWatchVideoRule(): Observable<List<DailyCheckDTO>> {
        return DailyCheckApi.dailyCheckService.getDailyWatchVideoCheckObservable()
            .flatMap { getBusParam(it) }
    }

    /**
     * Returns the raw response Observable with no unwrapping.
     */
    fun watchVideoSignIn() = DailyCheckApi.dailyCheckService.watchVideoSignInObservable()

    /**
     * Falls back to AppSettings.appGlobalSetting when neither memory nor the stored JSON yields a
     * value. Assigning through the setter also writes that fallback to preferences. The closing
     * assertion throws if the fallback is null too.
     */
    val globalInitSetting: AppGlobalSettingDTO get() {
        if (appGlobalSetting == null) {
            appGlobalSetting = AppSettings.appGlobalSetting
        }
        return appGlobalSetting!!
    }

    /**
     * Reading through the getter first reloads from preferences, so this is true only when memory
     * and the stored JSON both yield null.
     */
    fun globalInitSettingIsNull(): Boolean {
        return appGlobalSetting == null
    }

    /**
     * Returns the first page whose PageKey contains key as a substring, so list order decides
     * ties: key "agree" matches both "user_agree" and "agree_v2" and the earlier one wins. The
     * result is null when there is no setting or no match.
     */
    fun getStaticPage(key: String): AppStaticPageDTO? {
        if (appGlobalSetting != null) {
            for (i in 0 until appGlobalSetting!!.AppStaticPage.count()) {
                if (appGlobalSetting!!.AppStaticPage[i].PageKey.contains(key)) {
                    return appGlobalSetting!!.AppStaticPage[i]
                }
            }
        }
        return null
    }

    private fun setSharePars() {
        // Both values come from the setting fetched last; if either is missing the method returns
        // early and any earlier registration with ShareSDK stays in place.
        val wChatAppId = appGlobalSetting!!.AppSetting.WeChatAppId
        val wChatAppSecret = appGlobalSetting!!.AppSetting.WeChatAppSecret
        if (wChatAppId.isNullOrEmpty() || wChatAppSecret.isNullOrEmpty()) {
            return
        }
        val map = HashMap<String, Any>()
        map["AppId"] = wChatAppId
        map["AppSecret"] = wChatAppSecret
        // The same credentials map is registered for both the WeChat friends and moments
        // platforms.
        ShareSDK.setPlatformDevInfo(Wechat.NAME, map)
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, map)
    }

    fun getChengyuPrize(step1: Int, step2: Int): Observable<GetPrizeRsp> {
        @SuppressLint("SimpleDateFormat")
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val chinaDate = sdf.format(Date())
        val req = GetPrizeReq(step1, step2, chinaDate)
        return ChengyuApi.chengyuService.getPrizeObservable(req)
            .flatMap { getBusParam(it) }
    }

    /**
     * Returns the raw response for doubling the prize with the given id.
     */
    fun getDoublePrize(id: Long): Observable<BaseRsp<Any>> {
        val req = DoublePrizeReq(id)
        return ChengyuApi.chengyuService.doublePrizeObservable(req)
    }

    fun getRank(): Observable<GetRankRsp> {
        return ChengyuApi.chengyuService.getRankObservable()
            .flatMap { getBusParam(it) }
    }

    /**
     * These callback forwarders pass no result on; the caller only learns that the API call
     * finished.
     */
    fun insertIntervalIncentiveVideoRecord(success: () -> Unit) {
        ActivitiesApi.insertIntervalIncentiveVideoRecord {
            success()
        }
    }

    fun getCommentPrize(callback: () -> Unit) {
        ActivitiesApi.getAppMarketCommentPrize {
            callback()
        }
    }

    fun getScratchTicketResult(projectId: Int, callback: (BaseRsp<ForeknowScratchTicketResultRsp>) -> Unit) {
        ActivitiesApi.foreknowScratchTicketResult(ForeknowScratchTicketResultReq(projectId)) {
            callback(it)
        }
    }

    /**
     * ScratchTicketItemReq takes pageIndex first, unlike the list requests that take size first.
     */
    fun getScratchTicketList(pageIndex: Int, pageSize: Int, callback: (BasePageRsp<ScratchTicketItemRsp>) -> Unit) {
        val req = ScratchTicketItemReq(pageIndex, pageSize)
        ActivitiesApi.getScratchTicketList(req) {
            callback(it)
        }
    }

    fun openScratchTicket(
        projectId: Int,
        projectPrizeId: Int,
        code: String,
        callback: (BaseRsp<OpenScratchTicketRsp>) -> Unit
    ) {
        val req = OpenScratchTicketReq(projectId, projectPrizeId, code)
        ActivitiesApi.openScratchTicket(req) {
            callback(it)
        }
    }

    /**
     * Index first, then size, as with the scratch ticket list.
     */
    fun luckyWheel2Log(pageIndex: Int, pageSize: Int, callback: (BasePageRsp<LuckyWheelRewardLog>) -> Unit) {
        val req = LuckyWheel2LogReq(pageIndex, pageSize)
        ActivitiesApi.luckyWheel2Log(req) {
            callback(it)
        }
    }

    fun scratchRecordLog(pageIndex: Int, pageSize: Int, callback: (BasePageRsp<ScratchTicketRewardLog>) -> Unit) {
        val req = ScratchTicketRewardLogReq(pageIndex, pageSize)
        ActivitiesApi.scratchTicketRewardLog(req) {
            callback(it)
        }
    }

    /**
     * The response is ignored through an empty callback.
     */
    fun todayShareInvitationUrl() {
        DailyCheckApi.todayShareInvitationUrl {}
    }

    fun shareInvitationUrl(isShare: Boolean, callback: (Boolean) -> Unit) {
        val req = SharedInvitationUrlReq(isShare)
        InvitationApi.sharedInvitationUrl(req) {
            callback(it)
        }
    }

    /**
     * Emits today's sign-in info, or an error when the response fails or is empty.
     */
    fun getTodayWatchVideoSignInInfo(): Observable<TodayWatchVideoSignInDTO> {
        return DailyCheckApi.dailyCheckService.getTodayWatchVideoSignInInfoObservable()
            .flatMap {
                if (!it.IsSuccess || it.BusParam == null) {
                    throw Exception("获取今日观看视频签到信息失败")
                }

                Observable.just(it.BusParam!!)
            }
    }

    fun getWithdrawList(pageIndex: Int, pageSize: Int): Observable<BasePageRsp<WithdrawListItemRsp>> {
        // WithdrawListReq takes size first, then index.
        val req = WithdrawListReq(pageSize, pageIndex)
        return WithdrawApi.withdrawService.getUserWithdrawListObservable(req)
    }

    /**
     * Checks eligibility before fetching the list. An ineligible user or a failed check is
     * replaced with an error response typed as the list response, so both branches of the first
     * flatMap share one type. The second step emits an empty list for that case, for a failed list
     * request and for an empty list alike.
     */
    fun getActivityWithdrawalList(): Observable<List<ActivityWithdrawalListRsp>> {
        return ActivityWithdrawalApi.activityWithdrawalService.checkUserCanWithdrawalObservable()
            .flatMap {
                if (!it.IsSuccess || it.BusParam == null || !it.BusParam!!.CanWithdrawal) {
                    return@flatMap Observable.just(createErrorBaseRsp<List<ActivityWithdrawalListRsp>>())
                }
                ActivityWithdrawalApi.activityWithdrawalService.getActivityWithdrawalListObservable()
            }
            .flatMap {
                if (!it.IsSuccess || it.BusParam == null) {
                    Observable.just(mutableListOf())
                } else {
                    Observable.just(it.BusParam!!)
                }
            }
    }

    fun getAppStaticPage(): Observable<List<AppStaticPageDTO>> {
        return AppSettingApi.appSettingService.getAppStaticPageObservable()
            .flatMap { getBusParam(it) }
    }

    /**
     * Maps the response into the local SubmitWithdrawApplyRsp so normal and activity withdrawals
     * reach callers in one shape.
     */
    fun submitNormalWithdrawApply(id: Long, channel: ThirdPaymentChannel): Observable<SubmitWithdrawApplyRsp> {
        val req = SubmitWithdrawRecodeReq(id, channel)
        return WithdrawApi.withdrawService.submitWithdrawApplyObservable(req)
            .flatMap {
                if (!it.IsSuccess || it.BusParam == null) {
                    throw Exception("提交一般提现申请失败")
                }

                val data = it.BusParam!! as SubmitWithdrawRecodeRsp
                Observable.just(SubmitWithdrawApplyRsp(data.Id, data.EstimatedArrivalTime))
            }
    }

    /**
     * Sends an amount instead of an item id to a separate endpoint; failure raises the same error
     * message as the id-based submit.
     */
    fun submitNormalWithdrawApply2(amount: Double, channel: ThirdPaymentChannel): Observable<SubmitWithdrawApplyRsp> {
        val req = SubmitWithdrawReq(amount, channel)
        return WithdrawApi.withdrawService.submitWithdrawApply2Observable(req)
            .flatMap {
                if (!it.IsSuccess || it.BusParam == null) {
                    throw Exception("提交一般提现申请失败")
                }

                val data = it.BusParam!! as SubmitWithdrawRecodeRsp
                Observable.just(SubmitWithdrawApplyRsp(data.Id, data.EstimatedArrivalTime))
            }
    }

    fun submitActivityWithdrawApply(id: Long, channel: ThirdPaymentChannel): Observable<SubmitWithdrawApplyRsp> {
        val req = LaunchActivityWithdrawalReq(id, channel)
        return ActivityWithdrawalApi.activityWithdrawalService.launchActivityWithdrawalObservable(req)
            .flatMap {
                if (!it.IsSuccess || it.BusParam == null) {
                    throw Exception("提交活动提现申请失败")
                }

                val data = it.BusParam!! as LaunchActivityWithdrawalRsp
                Observable.just(SubmitWithdrawApplyRsp(data.Id, data.EstimatedArrivalTime))
            }
    }

    /**
     * isNormal picks between the id-based normal endpoint and the activity endpoint; the
     * amount-based submit is not reachable through this method.
     */
    fun submitWithdrawApply(
        id: Long,
        channel: ThirdPaymentChannel,
        isNormal: Boolean
    ): Observable<SubmitWithdrawApplyRsp> {
        return if (isNormal) {
            // 一般提现
            submitNormalWithdrawApply(id, channel)
        } else {
            // 活动提现
            submitActivityWithdrawApply(id, channel)
        }
    }

    /**
     * Emits the saved payout account settings, or an error when the response fails or is empty.
     */
    fun getPayAccountInfo(): Observable<UserWithdrawSettingRsp> {
        return WithdrawApi.withdrawService.getUserWithdrawAccountInfoObservable()
            .flatMap {
                if (!it.IsSuccess || it.BusParam == null) {
                    throw Exception("获取支付账户信息失败")
                }

                Observable.just(it.BusParam!!)
            }
    }

    fun getWithdrawRecordLamps(): Observable<List<String>> {
        return ActivitiesApi.activitiesService.getWithdrawRecordHorseraceLampsObservable()
            .flatMap {
                if (!it.IsSuccess || it.BusParam == null) {
                    Observable.just(mutableListOf())
                } else {
                    // filterNotNull drops missing marquee entries, so the list holds only texts; a
                    // failed response emits an empty list.
                    Observable.just(it.BusParam!!.WithdrawRecordMarquee.filterNotNull())
                }
            }
    }

    fun addFeelBack(
        type: FeelBackTopicType,
        content: String,
        images: List<String>,
        success: () -> Unit
    ) {
        // At most three images are sent and any beyond the third are ignored; with two images the
        // third slot is null, and with none all three are null.
        val img1 = if (images.isNotEmpty()) images[0] else null
        val img2 = if (images.size > 1) images[1] else null
        val img3 = if (images.size > 2) images[2] else null
        val req = AddFeelBackReq(type, content, img1, img2, img3)
        UserFeelBackApi.addFeelBack(req) { success() }
    }

    fun getSuggestionList(pageIndex: Int, pageSize: Int, callback: (BasePageRsp<FeelBackListRsp>) -> Unit) {
        // FeelBackListReq takes size first, then index.
        val req = FeelBackListReq(pageSize, pageIndex)
        UserFeelBackApi.getFeelBackList(req) { callback(it) }
    }

    fun reportScore(
        incentiveVideoType: IncentiveVideoType,
        score: Int,
        success: (ReportScoreRsp) -> Unit
    ) {
        // Uses the default locale and time zone, with underscores throughout, so the whole string
        // is joined only by underscores.
        @SuppressLint("SimpleDateFormat")
        val sdf = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault())
        val timeStr = sdf.format(Date())
        // Joins score, the type's toString and the time; a score of 50 gives
        // "50_<type>_<yyyy_MM_dd_HH_mm_ss>". The joined string is encoded and lowercased, then
        // sent alongside the plain score.
        val contentStr = "${score}_${incentiveVideoType}_${timeStr}"
        val encodedContent = EncodeUtils.encode(contentStr).lowercase()
        val req = ReportScoreReq(incentiveVideoType, encodedContent, score)
        IncentiveVideoApi.reportScore(req) { success(it) }
    }

    fun incentiveVideoDoubleScore(id: Int, success: (Boolean) -> Unit) {
        val req = DoubleScoreReq(id)
        IncentiveVideoApi.doubleScore(req) {
            success(it)
        }
    }

    fun doubleChineseOnlineReward(id: String, success: (Boolean) -> Unit) {
        val req = DoubleChineseOnlineRewardReq(id)
        ActivitiesApi.doubleChineseOnlineReward(req) {
            success(it)
        }
    }

    fun getChineseOnlineReward(id: String, bookName: String, chapterName: String, success: (Int) -> Unit) {
        val req = GetChineseOnlineRewardReq(id, bookName, chapterName)
        ActivitiesApi.getChineseOnlineReward(req) {
            success(it)
        }
    }

    fun getOpenCalendarReminderPrize(callback: () -> Unit) {
        ActivitiesApi.getOpenCalendarReminderPrize { callback() }
    }

    fun getBrowseStrategyPrize(callback: () -> Unit) {
        ActivitiesApi.getBrowseStrategyPrize { callback() }
    }

    /**
     * Unwraps the withdrawal check through getBusParam, so a failure reaches onError.
     */
    fun checkWithdraw() =
        ActivitiesApi.activitiesService.checkWithdrawObservable().flatMap { getBusParam(it) }

    /**
     * Raw response Observable with no unwrapping.
     */
    fun checkAppAppMarketComment() =
        ActivitiesApi.activitiesService.checkAppAppMarketCommentObservable()

    fun getInvitationBaseInfo(success: (InvitationBaseDTO) -> Unit) {
        InvitationApi.getInvitationBaseInfo { success(it) }
    }

    fun reportShareTask(callback: (Boolean) -> Unit) {
        ActivitiesApi.reportShareTask { callback(it) }
    }

    fun runLuckyWheel(success: (LuckyWheel2Rsp) -> Unit) {
        ActivitiesApi.runLuckyWheel2 { success(it) }
    }

    fun getLuckyWheelPrizeHorseraceLamps(success: (GetPrizeHorseraceLampsRsp) -> Unit) {
        ActivitiesApi.getLuckyWheelPrizeHorseraceLamps { success(it) }
    }

    /**
     * With no token the method returns without ever calling success. A cached value with force
     * false calls success through post without a request. Otherwise success runs after
     * ActivitiesApi's fetch; this method does not assign luckyWheelUserInfo itself.
     */
    fun getLuckyWheelUserInfo(force: Boolean, success: () -> Unit) {
        if (appAuthToken.isEmpty()) {
            return
        }

        if (!force && luckyWheelUserInfo != null) {
            post { success() }
            return
        }

        ActivitiesApi.getLuckyWheel2UserInfo({ success() })
    }

    fun luckyWheel2WatchVideo(success: (LuckyWheel2UserInfo) -> Unit) {
        ActivitiesApi.luckyWheel2WatchVideo { success(it) }
    }

    fun getFeelBackNotReadCount(success: (Int) -> Unit) {
        UserFeelBackApi.getFeelBackNotReadCount { success(it) }
    }

    fun setForceTaskOn(success: (Boolean) -> Unit) {
        // Reduces the response to its IsSuccess flag.
        AccountApi.setTaskOn { success(it.IsSuccess) }
    }

    fun dailySignIn(success: (SignInRsp) -> Unit, alreadySignIn: () -> Unit) {
        // Any unsuccessful or empty response goes to alreadySignIn, so that callback also covers
        // failures that are not a prior sign-in. An exception thrown by signIn is not caught in
        // this block.
        launch {
            val rsp = DailyCheckApi.signIn()
            if (rsp.IsSuccess && rsp.BusParam != null) {
                success(rsp.BusParam!!)
            } else {
                alreadySignIn()
            }
        }
    }

    fun changeGoldToRmb(goldAmount: Int): Observable<BaseRsp<Any>> {
        val req = ChanngeGoldToRmbReq(goldAmount)
        return AccountApi.accountService.channgeGoldToRmbObservable(req)
    }

    /**
     * Unwraps the area check through getBusParam, so a failure reaches onError.
     */
    fun checkAreaEnable() =
        AccountApi.accountService.checkAreaEnableObservable().flatMap { getBusParam(it) }

    suspend fun receiveBrowserReward(
        type: RewardArticleType, id: Long, categoryType: String,
        duration: Int
    ): BaseRsp<ReceiveBrowserRewardRsp> {
        // withContext moves the call onto the IO dispatcher and resumes the caller with the
        // response unchanged.
        return withContext(Dispatchers.IO) {
            ArticleApi.receiveBrowserReward(type, id, categoryType, duration)
        }
    }

    suspend fun reportBrowsingHistory(
        type: RewardArticleType, id: Long, clazz: String
    ): BaseRsp<ReportBrowsingHistoryRsp> {
        // Same IO-dispatcher wrapping as receiveBrowserReward; the response is returned as is.
        return withContext(Dispatchers.IO) {
            ArticleApi.reportBrowsingHistory(type, id, clazz)
        }
    }

    /**
     * Common result for every submit path: the new record id and an arrival-time text that may be
     * null.
     */
    data class SubmitWithdrawApplyRsp(
        val Id: Long,
        val EstimatedArrivalTime: String?
    )
}
