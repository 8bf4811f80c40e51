/*
 * Each function builds a fresh ActivitiesService proxy through the getter and enqueues one
 * request; the getter needs EncryptRetrofitClient.instance set beforehand, or its !! throws
 * NullPointerException. Delivery goes through the helpers of Calls.kt, so a network error, a
 * non-2xx reply or an empty body reaches no callback, and the caller is not told of it.
 */
package com.melnerex.apiclient.apis.adcamp.service

import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.client.EncryptRetrofitClient
import com.melnerex.apiclient.apis.adcamp.models.BasePageRsp
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.DoubleChineseOnlineRewardReq
import com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultReq
import com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultRsp
import com.melnerex.apiclient.apis.adcamp.models.GetBrowseStrategyPrizeRsp
import com.melnerex.apiclient.apis.adcamp.models.GetChineseOnlineRewardReq
import com.melnerex.apiclient.apis.adcamp.models.GetCommentPrizeRsp
import com.melnerex.apiclient.apis.adcamp.models.GetOpenCalendarReminderPrizeRsp
import com.melnerex.apiclient.apis.adcamp.models.GetPrizeHorseraceLampsRsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2LogReq
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2Rsp
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2UserInfo
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheelRewardLog
import com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketReq
import com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketRsp
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemReq
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemRsp
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLog
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLogReq

/**
 * Callback forms of the activity endpoints. The envelope forms get every decoded reply; the others
 * get the success flag, or the payload of a successful reply only.
 */
object ActivitiesApi {
    /** A fresh service proxy on every access, on the Retrofit of ApiConfig.instance. */
    val activitiesService: ActivitiesService
        get() = EncryptRetrofitClient.instance!!.getApiRetrofit(ApiConfig.instance).create(ActivitiesService::class.java)

    /**
     * enqueueIfSuccess: the envelope arrives only when IsSuccess is true; a false reply is dropped
     * without notice.
     */
    fun insertIntervalIncentiveVideoRecord(callback: (BaseRsp<Any>) -> Unit) =
        activitiesService.insertIntervalIncentiveVideoRecord().enqueueIfSuccess(callback)

    /**
     * enqueuePayload needs both IsSuccess true and a non-null BusParam: a reply with IsSuccess
     * true and BusParam null, or IsSuccess false and BusParam set, calls nothing.
     */
    fun getAppMarketCommentPrize(callback: (GetCommentPrizeRsp) -> Unit) =
        activitiesService.getAppMarketCommentPrize().enqueuePayload(callback)

    /**
     * Same payload-only filter as getAppMarketCommentPrize.
     */
    fun getOpenCalendarReminderPrize(callback: (GetOpenCalendarReminderPrizeRsp) -> Unit) =
        activitiesService.getOpenCalendarReminderPrize().enqueuePayload(callback)

    fun getBrowseStrategyPrize(callback: (GetBrowseStrategyPrizeRsp) -> Unit) =
        activitiesService.getBrowseStrategyPrize().enqueuePayload(callback)

    /**
     * enqueueBody hands over failed envelopes too, so the callback must check IsSuccess before
     * reading the payload.
     */
    fun foreknowScratchTicketResult(
        req: ForeknowScratchTicketResultReq, callback: (BaseRsp<ForeknowScratchTicketResultRsp>) -> Unit
    ) = activitiesService.foreknowScratchTicketResult(req).enqueueBody(callback)

    /**
     * The whole BasePageRsp page envelope reaches the callback, success or not.
     */
    fun getScratchTicketList(req: ScratchTicketItemReq, callback: (BasePageRsp<ScratchTicketItemRsp>) -> Unit) =
        activitiesService.getScratchTicketList(req).enqueueBody(callback)

    fun openScratchTicket(req: OpenScratchTicketReq, callback: (BaseRsp<OpenScratchTicketRsp>) -> Unit) =
        activitiesService.openScratchTicket(req).enqueueBody(callback)

    /**
     * Both log functions pass the page envelope unfiltered, as getScratchTicketList does.
     */
    fun luckyWheel2Log(req: LuckyWheel2LogReq, callback: (BasePageRsp<LuckyWheelRewardLog>) -> Unit) =
        activitiesService.luckyWheel2Log(req).enqueueBody(callback)

    fun scratchTicketRewardLog(req: ScratchTicketRewardLogReq, callback: (BasePageRsp<ScratchTicketRewardLog>) -> Unit) =
        activitiesService.scratchTicketRewardLog(req).enqueueBody(callback)

    /**
     * The callback gets IsSuccess of a decoded reply, so false means the server declined, never a
     * network failure, which calls nothing.
     */
    fun doubleChineseOnlineReward(req: DoubleChineseOnlineRewardReq, callback: (Boolean) -> Unit) =
        activitiesService.doubleChineseOnlineReward(req).enqueueSuccess(callback)

    /** The callback gets the reward of a successful reply. */
    fun getChineseOnlineReward(req: GetChineseOnlineRewardReq, callback: (Int) -> Unit) =
        activitiesService.getChineseOnlineReward(req).enqueuePayload { callback(it.Price) }

    /**
     * The Boolean passed on is the reply's IsSuccess.
     */
    fun reportShareTask(callback: (Boolean) -> Unit) = activitiesService.reportShareTask().enqueueSuccess(callback)

    /**
     * Only a successful reply with a non-null LuckyWheel2Rsp payload reaches the callback.
     */
    fun runLuckyWheel2(callback: (LuckyWheel2Rsp) -> Unit) = activitiesService.runLuckyWheel2().enqueuePayload(callback)

    /**
     * Payload-only: the lamp data arrives only from a successful reply with BusParam set.
     */
    fun getLuckyWheelPrizeHorseraceLamps(callback: (GetPrizeHorseraceLampsRsp) -> Unit) =
        activitiesService.getLuckyWheelPrizeHorseraceLamps().enqueuePayload(callback)

    /**
     * Both this and luckyWheel2WatchVideo deliver a LuckyWheel2UserInfo, so one handler can serve
     * both.
     */
    fun getLuckyWheel2UserInfo(callback: (LuckyWheel2UserInfo) -> Unit) =
        activitiesService.getLuckyWheel2UserInfo().enqueuePayload(callback)

    fun luckyWheel2WatchVideo(callback: (LuckyWheel2UserInfo) -> Unit) =
        activitiesService.luckyWheel2WatchVideo().enqueuePayload(callback)
}
