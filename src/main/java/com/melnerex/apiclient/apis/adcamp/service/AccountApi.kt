/*
 * Wraps account-related HTTP endpoints so each one can be called either with a callback or from a
 * coroutine. Every call first gets a Retrofit proxy through the accountService getter, which
 * builds it from EncryptRetrofitClient and ApiConfig. The callback variants enqueue the call and
 * hand the callback one reply object: the decoded body, or a locally built failed BaseRsp or
 * BasePageRsp carrying the HTTP status or -1. The suspend variants run the blocking execute() on
 * Dispatchers.IO and return the decoded body directly, so errors surface as thrown exceptions
 * instead of wrapped replies.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.client.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.models.BandingPhoneNumberReq
import com.melnerex.apiclient.apis.adcamp.models.BandingPhoneNumberV2Req
import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.ChanngeGoldToRmbReq
import com.melnerex.apiclient.apis.adcamp.models.CheckAreaEnableRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckHuoDongRsp
import com.melnerex.apiclient.apis.adcamp.models.CheckUserWithdrawInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeCountRsp
import com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeListReq
import com.melnerex.apiclient.apis.adcamp.models.GetMyApprenticeListRsp
import com.melnerex.apiclient.apis.adcamp.models.GetMyGrandsonListReq
import com.melnerex.apiclient.apis.adcamp.models.GetMyGrandsonListRsp
import com.melnerex.apiclient.apis.adcamp.models.GetSmsReq
import com.melnerex.apiclient.apis.adcamp.models.GetTodayUserEarnMoneyRsp
import com.melnerex.apiclient.apis.adcamp.models.GetTodayUserGoldCoinFlowAmountList
import com.melnerex.apiclient.apis.adcamp.models.GetUserInvitedIncomeRsp
import com.melnerex.apiclient.apis.adcamp.models.ModifyUserInfoReq
import com.melnerex.apiclient.apis.adcamp.models.QqGetUserBaseInfoReq
import com.melnerex.apiclient.apis.adcamp.models.ReceiveNoviceUserRedEnvelopeRsp
import com.melnerex.apiclient.apis.adcamp.models.SetUserPushIdReq
import com.melnerex.apiclient.apis.adcamp.models.UserAccountInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.UserBaseInfoRsp
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListReq
import com.melnerex.apiclient.apis.adcamp.models.UserFlowAmountListRsp
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListReq
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListRsp
import com.melnerex.apiclient.apis.adcamp.models.UserInformationReq
import com.melnerex.apiclient.apis.adcamp.models.WeChatMiniProgramGetUserInfoReq
import com.melnerex.apiclient.apis.adcamp.models.WechatGetUserBaseInfoReq

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A Kotlin object, so there is one shared instance and it holds no state of its own. Each public
 * method is one of a pair over the AccountService method of the same name, and the two overloads
 * of a pair differ only in how the result and failures are delivered. Kotlin tells the overloads
 * apart by their parameters, and the suspend one can only be called from a coroutine.
 */
object AccountApi {

     /**
      * There is no backing field: the getter runs on every access, so each endpoint call, callback
      * or suspend, repeats the client lookup and Retrofit.create instead of reusing a stored
      * proxy.
      */
     val accountService: AccountService
    get() {
        // The !! throws NullPointerException when EncryptRetrofitClient.instance is null. That
        // happens on the caller's thread before any request is queued, so a callback method called
        // too early throws instead of calling its callback. Retrofit's create returns a proxy
        // whose methods build Call objects for the AccountService interface.
        return EncryptRetrofitClient.instance!!.
        getApiRetrofit(ApiConfig.instance).create(AccountService::class.java)
    }

    /**
     * 绑定手机号接口
     */
    fun bandingPhoneNumber(req: BandingPhoneNumberReq , callback: (BaseRsp<Any>)-> Unit ) {
        // enqueue returns at once and the callback fires later, so code after this call cannot
        // rely on the reply having arrived. Each method gets a fresh Call from the service, which
        // matters because a Retrofit Call may be executed only once.
        accountService.bandingPhoneNumber(req)
            .enqueue(object : Callback<BaseRsp<Any>> {
                // Retrofit calls onResponse for any HTTP reply, including non-2xx ones. For those,
                // body() is null, and the callback gets a failed reply with the HTTP status instead.
                override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                    // The callback runs once per call. A 2xx reply whose BaseRsp reports an
                    // application-level error reaches the callback as well, so callers must check
                    // the wrapper themselves.
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                // Network and conversion errors end here, and reach the callback as a failed
                // reply with code -1.
                override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
                    // t.toString() gives the exception class followed by its message, for example
                    // "java.net.SocketTimeoutException: timeout" after a timeout, so the text here
                    // comes from the client side, not from the server.
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    /**
     * withContext moves the blocking execute() onto the IO pool, so a caller on the main thread is
     * not blocked while the request runs. Cancelling the coroutine does not interrupt an exchange
     * already inside execute(). The coroutine ends with CancellationException only once
     * withContext returns.
     */
    suspend fun bandingPhoneNumber(req: BandingPhoneNumberReq): BaseRsp<Any> = withContext(Dispatchers.IO) {
        // Nothing is wrapped here, unlike the callback overload. An IOException or conversion
        // error from execute() propagates to the caller, and a non-2xx reply or an empty 2xx body
        // leaves body() null, so !! throws NullPointerException. For example, a 401 reply ends in
        // NullPointerException, not in a BaseRsp with code 401.
        accountService.bandingPhoneNumber(req).execute().body()!!
    }

    /**
     * 绑定手机号V2接口
     */
    fun bandingPhoneNumberV2(req: BandingPhoneNumberV2Req , callback: (BaseRsp<Any>)-> Unit ) {
        // Same enqueue-and-wrap flow as bandingPhoneNumber. Only the request type
        // BandingPhoneNumberV2Req and the service method differ, and both variants type the
        // payload as Any, so a caller must cast any data it reads.
        accountService.bandingPhoneNumberV2(req)
            .enqueue(object : Callback<BaseRsp<Any>> {
                override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                    // Worked case: a 500 reply with reason phrase "Internal Server Error" decodes
                    // no body, so the callback receives BaseRsp(500, "Internal Server Error",
                    // false, null, null, null). Over HTTP/2 there is no reason phrase, so the
                    // message would be empty.
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    /**
     * Both overloads go through the same service method, so changing the V2 request model or its
     * service annotation affects both at once.
     */
    suspend fun bandingPhoneNumberV2(req: BandingPhoneNumberV2Req): BaseRsp<Any> = withContext(Dispatchers.IO) {
        accountService.bandingPhoneNumberV2(req).execute().body()!!
    }

    /**
     * 兑换金币接口
     */
    fun channgeGoldToRmb(req: ChanngeGoldToRmbReq , callback: (BaseRsp<Any>)-> Unit ) {
        // ChanngeGoldToRmbReq goes to the service unchanged. This object checks none of its
        // fields, so any validation must happen before this call.
        accountService.channgeGoldToRmb(req)
            .enqueue(object : Callback<BaseRsp<Any>> {
                override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                    // The fallback replaces only a missing body, and the callback gets the same
                    // BaseRsp type either way. A caller spots a locally built reply by its code:
                    // -1 for transport or decoding failures, or the HTTP status otherwise.
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    /**
     * Returns the decoded BaseRsp<Any> as it is. Reading whether the exchange succeeded at the
     * application level is left to the caller.
     */
    suspend fun channgeGoldToRmb(req: ChanngeGoldToRmbReq): BaseRsp<Any> = withContext(Dispatchers.IO) {
        accountService.channgeGoldToRmb(req).execute().body()!!
    }

    /**
     * 校验地区是否可用接口
     */
    fun checkAreaEnable( callback: (BaseRsp<CheckAreaEnableRsp>)-> Unit ) {
        // Takes no request object, so the call carries only what the Retrofit instance behind
        // accountService adds to every request.
        accountService.checkAreaEnable()
            .enqueue(object : Callback<BaseRsp<CheckAreaEnableRsp>> {
                override fun onResponse(call: Call<BaseRsp<CheckAreaEnableRsp>>, response: Response<BaseRsp<CheckAreaEnableRsp>>) {
                    // On the fallback path no CheckAreaEnableRsp is decoded. The reply holds only
                    // a code, a message, a false flag and nulls, so callers must not assume a
                    // payload exists.
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<CheckAreaEnableRsp>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    /**
     * Blocking execute() stays on the IO pool through withContext. Calling
     * accountService.checkAreaEnable().execute() directly from a main-thread coroutine would block
     * that thread for the whole exchange.
     */
    suspend fun checkAreaEnable(): BaseRsp<CheckAreaEnableRsp> = withContext(Dispatchers.IO) {
        accountService.checkAreaEnable().execute().body()!!
    }

    /**
     * 校验是否有活动接口
     */
    fun checkHuoDong( callback: (BaseRsp<CheckHuoDongRsp>)-> Unit ) {
        // Like checkAreaEnable, this sends no request object and differs only in its typed
        // payload, CheckHuoDongRsp.
        accountService.checkHuoDong()
            .enqueue(object : Callback<BaseRsp<CheckHuoDongRsp>> {
                override fun onResponse(call: Call<BaseRsp<CheckHuoDongRsp>>, response: Response<BaseRsp<CheckHuoDongRsp>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<CheckHuoDongRsp>>, t: Throwable) {
                    // A body that cannot be decoded as BaseRsp<CheckHuoDongRsp> also lands here as
                    // code -1, so a changed server field type shows up as a failure rather than as
                    // partial data.
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    /**
     * Throws NullPointerException for a reply with no body, such as a 204. Retrofit leaves body()
     * null for 204 and 205 replies even though they count as successful.
     */
    suspend fun checkHuoDong(): BaseRsp<CheckHuoDongRsp> = withContext(Dispatchers.IO) {
        accountService.checkHuoDong().execute().body()!!
    }

    /**
     * 校验手机号接口
     */
    fun checkPhone(req: GetSmsReq , callback: (BaseRsp<Any>)-> Unit ) {
        // Takes the same GetSmsReq type as getSms, so a field added to GetSmsReq for one endpoint
        // is also present on requests built for the other.
        accountService.checkPhone(req)
            .enqueue(object : Callback<BaseRsp<Any>> {
                override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    /**
     * Like the other suspend overloads, this returns only after the full reply is read, so a slow
     * server holds an IO-pool thread for that long.
     */
    suspend fun checkPhone(req: GetSmsReq): BaseRsp<Any> = withContext(Dispatchers.IO) {
        accountService.checkPhone(req).execute().body()!!
    }

    /**
     * 校验用户提现信息接口
     */
    fun checkUserWithdrawInfo( callback: (BaseRsp<CheckUserWithdrawInfoRsp>)-> Unit ) {
        // Sends no request object. Its reply type, CheckUserWithdrawInfoRsp, is the only thing
        // that separates it from the other parameterless checks in this object.
        accountService.checkUserWithdrawInfo()
            .enqueue(object : Callback<BaseRsp<CheckUserWithdrawInfoRsp>> {
                override fun onResponse(call: Call<BaseRsp<CheckUserWithdrawInfoRsp>>, response: Response<BaseRsp<CheckUserWithdrawInfoRsp>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<CheckUserWithdrawInfoRsp>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    /**
     * Any failure comes back as an exception from this call, so a caller reusing callback-style
     * handling must wrap it in try/catch to see network errors at all.
     */
    suspend fun checkUserWithdrawInfo(): BaseRsp<CheckUserWithdrawInfoRsp> = withContext(Dispatchers.IO) {
        accountService.checkUserWithdrawInfo().execute().body()!!
    }

    /**
     * 获取我的徒弟统计数据接口
     */
    fun getMyApprenticeCount( callback: (BaseRsp<GetMyApprenticeCountRsp>)-> Unit ) {
        // Parameterless, like getUserAccountInfo; the count data arrives typed as
        // GetMyApprenticeCountRsp inside BaseRsp.
        accountService.getMyApprenticeCount()
            .enqueue(object : Callback<BaseRsp<GetMyApprenticeCountRsp>> {
                override fun onResponse(call: Call<BaseRsp<GetMyApprenticeCountRsp>>, response: Response<BaseRsp<GetMyApprenticeCountRsp>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<GetMyApprenticeCountRsp>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    /**
     * Returns the decoded wrapper as it is; a 2xx body with an application error code is returned,
     * not thrown.
     */
    suspend fun getMyApprenticeCount(): BaseRsp<GetMyApprenticeCountRsp> = withContext(Dispatchers.IO) {
        accountService.getMyApprenticeCount().execute().body()!!
    }

    /**
     * 获取我的徒弟列表接口
     */
    fun getMyApprenticeList(req: GetMyApprenticeListReq , callback: (BasePageRsp<GetMyApprenticeListRsp>)-> Unit ) {
        // A paged endpoint: it uses BasePageRsp instead of BaseRsp, so its fallback replies are
        // built with that type's five-argument constructor.
        accountService.getMyApprenticeList(req)
            .enqueue(object : Callback<BasePageRsp<GetMyApprenticeListRsp>> {
                override fun onResponse(call: Call<BasePageRsp<GetMyApprenticeListRsp>>, response: Response<BasePageRsp<GetMyApprenticeListRsp>>) {
                    // The fallback sets both boolean arguments to false and the fourth to null.
                    // The caller still gets a BasePageRsp, so list-handling code needs no separate
                    // error type.
                    callback(response.body() ?: BasePageRsp(response.code(), response.message(), false, null, false))
                }

                override fun onFailure(call: Call<BasePageRsp<GetMyApprenticeListRsp>>, t: Throwable) {
                    callback(BasePageRsp(-1, t.toString(), false, null, false))
                }
            })
    }

    /**
     * Nothing here compares the returned page with what GetMyApprenticeListReq asked for; the
     * wrapper is returned as decoded.
     */
    suspend fun getMyApprenticeList(req: GetMyApprenticeListReq): BasePageRsp<GetMyApprenticeListRsp> = withContext(Dispatchers.IO) {
        accountService.getMyApprenticeList(req).execute().body()!!
    }

    /**
     * 获取我的孙子列表接口
     */
    fun getMyGrandsonList(req: GetMyGrandsonListReq , callback: (BasePageRsp<GetMyGrandsonListRsp>)-> Unit ) {
        // Same paged pattern as getMyApprenticeList, with GetMyGrandsonListReq and
        // GetMyGrandsonListRsp in place of the apprentice types.
        accountService.getMyGrandsonList(req)
            .enqueue(object : Callback<BasePageRsp<GetMyGrandsonListRsp>> {
                override fun onResponse(call: Call<BasePageRsp<GetMyGrandsonListRsp>>, response: Response<BasePageRsp<GetMyGrandsonListRsp>>) {
                    callback(response.body() ?: BasePageRsp(response.code(), response.message(), false, null, false))
                }

                override fun onFailure(call: Call<BasePageRsp<GetMyGrandsonListRsp>>, t: Throwable) {
                    // Like every paged fallback in this object, a transport failure yields
                    // BasePageRsp(-1, t.toString(), false, null, false).
                    callback(BasePageRsp(-1, t.toString(), false, null, false))
                }
            })
    }

    suspend fun getMyGrandsonList(req: GetMyGrandsonListReq): BasePageRsp<GetMyGrandsonListRsp> = withContext(Dispatchers.IO) {
        accountService.getMyGrandsonList(req).execute().body()!!
    }

    /**
     * 获取短信验证码接口
     */
    fun getSms(req: GetSmsReq , callback: (BaseRsp<Any>)-> Unit ) {
        // Shares GetSmsReq with checkPhone, but the two are separate service methods, so calling
        // one never triggers the other from this object.
        accountService.getSms(req)
            .enqueue(object : Callback<BaseRsp<Any>> {
                override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    /**
     * A repeated call sends a new request each time; this object does no throttling or
     * de-duplication.
     */
    suspend fun getSms(req: GetSmsReq): BaseRsp<Any> = withContext(Dispatchers.IO) {
        accountService.getSms(req).execute().body()!!
    }

    /**
     * 获取用户当日收益接口
     */
    fun getTodayUserEarnMoney( callback: (BaseRsp<GetTodayUserEarnMoneyRsp>)-> Unit ) {
        // Parameterless; the result type GetTodayUserEarnMoneyRsp is the only detail specific to
        // this endpoint.
        accountService.getTodayUserEarnMoney()
            .enqueue(object : Callback<BaseRsp<GetTodayUserEarnMoneyRsp>> {
                override fun onResponse(call: Call<BaseRsp<GetTodayUserEarnMoneyRsp>>, response: Response<BaseRsp<GetTodayUserEarnMoneyRsp>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<GetTodayUserEarnMoneyRsp>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    suspend fun getTodayUserEarnMoney(): BaseRsp<GetTodayUserEarnMoneyRsp> = withContext(Dispatchers.IO) {
        accountService.getTodayUserEarnMoney().execute().body()!!
    }

    /**
     * 获取用户当日金币流水对账列表接口
     */
    fun getTodayUserGoldCoinFlowAmountList(req: GetTodayUserGoldCoinFlowAmountList , callback: (BaseRsp<List<UserGoldCoinFlowAmountListRsp>>)-> Unit ) {
        // The payload here is a plain List<UserGoldCoinFlowAmountListRsp> inside BaseRsp, not a
        // BasePageRsp. getUserGoldCoinFlowAmountList returns the same element type paged, so code
        // handling both must unwrap them differently.
        accountService.getTodayUserGoldCoinFlowAmountList(req)
            .enqueue(object : Callback<BaseRsp<List<UserGoldCoinFlowAmountListRsp>>> {
                override fun onResponse(call: Call<BaseRsp<List<UserGoldCoinFlowAmountListRsp>>>, response: Response<BaseRsp<List<UserGoldCoinFlowAmountListRsp>>>) {
                    // A fallback is built with nulls and decodes no list, so a caller must not
                    // assume a List exists, not even an empty one.
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<List<UserGoldCoinFlowAmountListRsp>>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    /**
     * Returns the list wrapper with no paging fields; all entries the server sends arrive in one
     * reply.
     */
    suspend fun getTodayUserGoldCoinFlowAmountList(req: GetTodayUserGoldCoinFlowAmountList): BaseRsp<List<UserGoldCoinFlowAmountListRsp>> = withContext(Dispatchers.IO) {
        accountService.getTodayUserGoldCoinFlowAmountList(req).execute().body()!!
    }

    /**
     * 获取用户账户信息接口
     */
    fun getUserAccountInfo( callback: (BaseRsp<UserAccountInfoRsp>)-> Unit ) {
        // Parameterless; the account data comes typed as UserAccountInfoRsp.
        accountService.getUserAccountInfo()
            .enqueue(object : Callback<BaseRsp<UserAccountInfoRsp>> {
                override fun onResponse(call: Call<BaseRsp<UserAccountInfoRsp>>, response: Response<BaseRsp<UserAccountInfoRsp>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<UserAccountInfoRsp>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    suspend fun getUserAccountInfo(): BaseRsp<UserAccountInfoRsp> = withContext(Dispatchers.IO) {
        accountService.getUserAccountInfo().execute().body()!!
    }

    /**
     * 获取用户基本信息接口
     */
    fun getUserBaseInfo( callback: (BaseRsp<UserBaseInfoRsp>)-> Unit ) {
        // Parameterless. The three login variants that follow return the same UserBaseInfoRsp, so
        // a change to that model affects all four endpoints.
        accountService.getUserBaseInfo()
            .enqueue(object : Callback<BaseRsp<UserBaseInfoRsp>> {
                override fun onResponse(call: Call<BaseRsp<UserBaseInfoRsp>>, response: Response<BaseRsp<UserBaseInfoRsp>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<UserBaseInfoRsp>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    suspend fun getUserBaseInfo(): BaseRsp<UserBaseInfoRsp> = withContext(Dispatchers.IO) {
        accountService.getUserBaseInfo().execute().body()!!
    }

    /**
     * 通过QQ登录获取用户基本信息接口
     */
    fun getUserBaseInfoByQqLogin(req: QqGetUserBaseInfoReq , callback: (BaseRsp<UserBaseInfoRsp>)-> Unit ) {
        // The QQ login variant. QqGetUserBaseInfoReq is passed through unchanged, and the reply
        // type matches getUserBaseInfo.
        accountService.getUserBaseInfoByQqLogin(req)
            .enqueue(object : Callback<BaseRsp<UserBaseInfoRsp>> {
                override fun onResponse(call: Call<BaseRsp<UserBaseInfoRsp>>, response: Response<BaseRsp<UserBaseInfoRsp>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<UserBaseInfoRsp>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    suspend fun getUserBaseInfoByQqLogin(req: QqGetUserBaseInfoReq): BaseRsp<UserBaseInfoRsp> = withContext(Dispatchers.IO) {
        accountService.getUserBaseInfoByQqLogin(req).execute().body()!!
    }

    /**
     * 通过微信登录获取用户基本信息接口
     */
    fun getUserBaseInfoByWeChatLogin(req: WechatGetUserBaseInfoReq , callback: (BaseRsp<UserBaseInfoRsp>)-> Unit ) {
        // The WeChat login variant takes WechatGetUserBaseInfoReq and otherwise follows the same
        // flow as the QQ one.
        accountService.getUserBaseInfoByWeChatLogin(req)
            .enqueue(object : Callback<BaseRsp<UserBaseInfoRsp>> {
                override fun onResponse(call: Call<BaseRsp<UserBaseInfoRsp>>, response: Response<BaseRsp<UserBaseInfoRsp>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<UserBaseInfoRsp>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    suspend fun getUserBaseInfoByWeChatLogin(req: WechatGetUserBaseInfoReq): BaseRsp<UserBaseInfoRsp> = withContext(Dispatchers.IO) {
        accountService.getUserBaseInfoByWeChatLogin(req).execute().body()!!
    }

    /**
     * 通过微信小程序登录获取用户基本信息接口
     */
    fun getUserBaseInfoByWeChatMiniProgramLogin(req: WeChatMiniProgramGetUserInfoReq , callback: (BaseRsp<UserBaseInfoRsp>)-> Unit ) {
        // Takes WeChatMiniProgramGetUserInfoReq, whose name differs in case and wording from
        // WechatGetUserBaseInfoReq, so the two request types are easy to mix up when editing.
        accountService.getUserBaseInfoByWeChatMiniProgramLogin(req)
            .enqueue(object : Callback<BaseRsp<UserBaseInfoRsp>> {
                override fun onResponse(call: Call<BaseRsp<UserBaseInfoRsp>>, response: Response<BaseRsp<UserBaseInfoRsp>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<UserBaseInfoRsp>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    suspend fun getUserBaseInfoByWeChatMiniProgramLogin(req: WeChatMiniProgramGetUserInfoReq): BaseRsp<UserBaseInfoRsp> = withContext(Dispatchers.IO) {
        accountService.getUserBaseInfoByWeChatMiniProgramLogin(req).execute().body()!!
    }

    /**
     * 获取用户流水对账列表接口
     */
    fun getUserFlowAmountList(req: UserFlowAmountListReq , callback: (BasePageRsp<UserFlowAmountListRsp>)-> Unit ) {
        // Takes the same UserFlowAmountListReq and returns the same
        // BasePageRsp<UserFlowAmountListRsp> as getUserInviteFlowAmountList. Only the service
        // method differs, so swapping the two still compiles.
        accountService.getUserFlowAmountList(req)
            .enqueue(object : Callback<BasePageRsp<UserFlowAmountListRsp>> {
                override fun onResponse(call: Call<BasePageRsp<UserFlowAmountListRsp>>, response: Response<BasePageRsp<UserFlowAmountListRsp>>) {
                    callback(response.body() ?: BasePageRsp(response.code(), response.message(), false, null, false))
                }

                override fun onFailure(call: Call<BasePageRsp<UserFlowAmountListRsp>>, t: Throwable) {
                    callback(BasePageRsp(-1, t.toString(), false, null, false))
                }
            })
    }

    suspend fun getUserFlowAmountList(req: UserFlowAmountListReq): BasePageRsp<UserFlowAmountListRsp> = withContext(Dispatchers.IO) {
        accountService.getUserFlowAmountList(req).execute().body()!!
    }

    /**
     * 获取用户金币流水对账列表接口
     */
    fun getUserGoldCoinFlowAmountList(req: UserGoldCoinFlowAmountListReq , callback: (BasePageRsp<UserGoldCoinFlowAmountListRsp>)-> Unit ) {
        // Paged counterpart of getTodayUserGoldCoinFlowAmountList. UserGoldCoinFlowAmountListReq
        // drives the request, and each page's element type matches that method's list.
        accountService.getUserGoldCoinFlowAmountList(req)
            .enqueue(object : Callback<BasePageRsp<UserGoldCoinFlowAmountListRsp>> {
                override fun onResponse(call: Call<BasePageRsp<UserGoldCoinFlowAmountListRsp>>, response: Response<BasePageRsp<UserGoldCoinFlowAmountListRsp>>) {
                    callback(response.body() ?: BasePageRsp(response.code(), response.message(), false, null, false))
                }

                override fun onFailure(call: Call<BasePageRsp<UserGoldCoinFlowAmountListRsp>>, t: Throwable) {
                    callback(BasePageRsp(-1, t.toString(), false, null, false))
                }
            })
    }

    suspend fun getUserGoldCoinFlowAmountList(req: UserGoldCoinFlowAmountListReq): BasePageRsp<UserGoldCoinFlowAmountListRsp> = withContext(Dispatchers.IO) {
        accountService.getUserGoldCoinFlowAmountList(req).execute().body()!!
    }

    /**
     * 获取邀请收益流水对账列表接口
     */
    fun getUserInviteFlowAmountList(req: UserFlowAmountListReq , callback: (BasePageRsp<UserFlowAmountListRsp>)-> Unit ) {
        // Identical in types to getUserFlowAmountList. The service method is the only thing that
        // decides which list the server returns.
        accountService.getUserInviteFlowAmountList(req)
            .enqueue(object : Callback<BasePageRsp<UserFlowAmountListRsp>> {
                override fun onResponse(call: Call<BasePageRsp<UserFlowAmountListRsp>>, response: Response<BasePageRsp<UserFlowAmountListRsp>>) {
                    callback(response.body() ?: BasePageRsp(response.code(), response.message(), false, null, false))
                }

                override fun onFailure(call: Call<BasePageRsp<UserFlowAmountListRsp>>, t: Throwable) {
                    callback(BasePageRsp(-1, t.toString(), false, null, false))
                }
            })
    }

    suspend fun getUserInviteFlowAmountList(req: UserFlowAmountListReq): BasePageRsp<UserFlowAmountListRsp> = withContext(Dispatchers.IO) {
        accountService.getUserInviteFlowAmountList(req).execute().body()!!
    }

    /**
     * 获取用户邀请收益接口
     */
    fun getUserInvitedIncome( callback: (BaseRsp<GetUserInvitedIncomeRsp>)-> Unit ) {
        // Parameterless; the income data comes typed as GetUserInvitedIncomeRsp.
        accountService.getUserInvitedIncome()
            .enqueue(object : Callback<BaseRsp<GetUserInvitedIncomeRsp>> {
                override fun onResponse(call: Call<BaseRsp<GetUserInvitedIncomeRsp>>, response: Response<BaseRsp<GetUserInvitedIncomeRsp>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<GetUserInvitedIncomeRsp>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    suspend fun getUserInvitedIncome(): BaseRsp<GetUserInvitedIncomeRsp> = withContext(Dispatchers.IO) {
        accountService.getUserInvitedIncome().execute().body()!!
    }

    /**
     * 用户注销接口
     */
    fun loginOut( callback: (BaseRsp<Any>)-> Unit ) {
        // Nothing in this object clears stored login state. The call only sends the request and
        // reports the reply to the callback.
        accountService.loginOut()
            .enqueue(object : Callback<BaseRsp<Any>> {
                override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    /**
     * An empty 2xx body here throws NullPointerException even though the server accepted the
     * request, so a caller cannot take an exception to mean the logout was refused.
     */
    suspend fun loginOut(): BaseRsp<Any> = withContext(Dispatchers.IO) {
        accountService.loginOut().execute().body()!!
    }

    /**
     * 修改用户信息接口
     */
    fun modifyUserInfo(req: ModifyUserInfoReq , callback: (BaseRsp<Any>)-> Unit ) {
        // ModifyUserInfoReq is sent as given. Fields the caller leaves unset go out as the
        // serializer of that model writes them, not filtered here.
        accountService.modifyUserInfo(req)
            .enqueue(object : Callback<BaseRsp<Any>> {
                override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    suspend fun modifyUserInfo(req: ModifyUserInfoReq): BaseRsp<Any> = withContext(Dispatchers.IO) {
        accountService.modifyUserInfo(req).execute().body()!!
    }

    /**
     * 完善用户信息接口
     */
    fun prefectUserInformation(req: UserInformationReq , callback: (BaseRsp<Any>)-> Unit ) {
        // Same BaseRsp<Any> flow as modifyUserInfo, with UserInformationReq as the request model.
        accountService.prefectUserInformation(req)
            .enqueue(object : Callback<BaseRsp<Any>> {
                override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    suspend fun prefectUserInformation(req: UserInformationReq): BaseRsp<Any> = withContext(Dispatchers.IO) {
        accountService.prefectUserInformation(req).execute().body()!!
    }

    /**
     * 领取新手用户红包接口
     */
    fun receiveNoviceUserRedEnvelope( callback: (BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>)-> Unit ) {
        // This endpoint and the numbered variants 2 and 3 share ReceiveNoviceUserRedEnvelopeRsp
        // but are separate service methods; calling one does not call another.
        accountService.receiveNoviceUserRedEnvelope()
            .enqueue(object : Callback<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>> {
                override fun onResponse(call: Call<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>, response: Response<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    suspend fun receiveNoviceUserRedEnvelope(): BaseRsp<ReceiveNoviceUserRedEnvelopeRsp> = withContext(Dispatchers.IO) {
        accountService.receiveNoviceUserRedEnvelope().execute().body()!!
    }

    /**
     * 领取新手用户红包接口2
     */
    fun receiveNoviceUserRedEnvelope2( callback: (BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>)-> Unit ) {
        // The second variant: parameterless, same reply type and fallbacks as the first.
        accountService.receiveNoviceUserRedEnvelope2()
            .enqueue(object : Callback<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>> {
                override fun onResponse(call: Call<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>, response: Response<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    suspend fun receiveNoviceUserRedEnvelope2(): BaseRsp<ReceiveNoviceUserRedEnvelopeRsp> = withContext(Dispatchers.IO) {
        accountService.receiveNoviceUserRedEnvelope2().execute().body()!!
    }

    /**
     * 领取新手用户红包接口3
     */
    fun receiveNoviceUserRedEnvelope3( callback: (BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>)-> Unit ) {
        // The third variant, again parameterless with the same reply type.
        accountService.receiveNoviceUserRedEnvelope3()
            .enqueue(object : Callback<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>> {
                override fun onResponse(call: Call<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>, response: Response<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<ReceiveNoviceUserRedEnvelopeRsp>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    suspend fun receiveNoviceUserRedEnvelope3(): BaseRsp<ReceiveNoviceUserRedEnvelopeRsp> = withContext(Dispatchers.IO) {
        accountService.receiveNoviceUserRedEnvelope3().execute().body()!!
    }

    /**
     * 上报MD5接口
     */
    fun reportMD5(req: String , callback: (BaseRsp<Any>)-> Unit ) {
        // Takes a plain String rather than a request model. How the string is placed in the
        // request is set by the AccountService declaration, not here.
        accountService.reportMD5(req)
            .enqueue(object : Callback<BaseRsp<Any>> {
                override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    /**
     * The string goes to the service as given; this object does not check its length or format.
     */
    suspend fun reportMD5(req: String): BaseRsp<Any> = withContext(Dispatchers.IO) {
        accountService.reportMD5(req).execute().body()!!
    }

    /**
     * 开启任务接口
     */
    fun setTaskOn( callback: (BaseRsp<Any>)-> Unit ) {
        // Parameterless; the reply is untyped BaseRsp<Any>.
        accountService.setTaskOn()
            .enqueue(object : Callback<BaseRsp<Any>> {
                override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    suspend fun setTaskOn(): BaseRsp<Any> = withContext(Dispatchers.IO) {
        accountService.setTaskOn().execute().body()!!
    }

    /**
     * 设置用户推送id接口
     */
    fun setUserPushId(req: SetUserPushIdReq , callback: (BaseRsp<Any>)-> Unit ) {
        // A network failure reaches the callback as a failed reply, the same way as everywhere
        // else, so a caller can tell whether the push id reached the server.
        accountService.setUserPushId(req)
            .enqueue(object : Callback<BaseRsp<Any>> {
                // The callback receives either the decoded reply or a fallback carrying the HTTP
                // status.
                override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    /**
     * Unlike the callback overload, a network failure here throws instead of returning a failed
     * reply, so a caller must catch it to learn the push id was not sent.
     */
    suspend fun setUserPushId(req: SetUserPushIdReq): BaseRsp<Any> = withContext(Dispatchers.IO) {
        accountService.setUserPushId(req).execute().body()!!
    }

    /**
     * 新用户欢迎奖励接口
     */
    fun welcomeAward( callback: (BaseRsp<Any>)-> Unit ) {
        // Parameterless; the reply is untyped BaseRsp<Any>, so any award data must be cast by the
        // caller.
        accountService.welcomeAward()
            .enqueue(object : Callback<BaseRsp<Any>> {
                override fun onResponse(call: Call<BaseRsp<Any>>, response: Response<BaseRsp<Any>>) {
                    callback(response.body() ?: BaseRsp(response.code(), response.message(), false, null, null, null))
                }

                override fun onFailure(call: Call<BaseRsp<Any>>, t: Throwable) {
                    callback(BaseRsp(-1, t.toString(), false, null, null, null))
                }
            })
    }

    /**
     * Like every suspend overload in this object, this throws rather than returning a fallback
     * reply when the exchange fails or the body is empty.
     */
    suspend fun welcomeAward(): BaseRsp<Any> = withContext(Dispatchers.IO) {
        accountService.welcomeAward().execute().body()!!
    }

}
