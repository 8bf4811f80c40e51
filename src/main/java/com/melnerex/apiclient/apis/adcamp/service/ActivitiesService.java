/*
 * Retrofit interface whose methods each POST to one Activities/ path. Several paths appear twice,
 * as a Call and as an RxJava Observable, with identical body and reply types. Replies are BaseRsp
 * envelopes; the scratch ticket list and both reward logs come as BasePageRsp pages, while sport
 * tasks and today's tasks come as plain lists inside BaseRsp. Methods typed BaseRsp<Object>
 * declare no payload model, so only the envelope fields are typed.
 */
package com.melnerex.apiclient.apis.adcamp.service;

import com.melnerex.apiclient.apis.adcamp.models.*;
import java.util.List;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Tasks, prizes, lucky wheel and scratch tickets of the adcamp server. Java, unlike its neighbours: the given callers
 * take foreknowScratchTicketResult's reply as both BaseRsp<ForeknowScratchTicketResultRsp?> (ForeknowScratchTicketResultCall)
 * and BaseRsp<ForeknowScratchTicketResultRsp> (AdCampApiClientDataManager.getScratchTicketResult), which only Java's
 * platform types allow.
 */
public interface ActivitiesService {
    @POST("Activities/checkAppAppMarketComment")
    Call<BaseRsp<CheckAppAppMarketCommentRsp>> checkAppAppMarketComment();

    @POST("Activities/checkAppAppMarketComment")
    Observable<BaseRsp<CheckAppAppMarketCommentRsp>> checkAppAppMarketCommentObservable();

    /**
     * Bodyless check with a typed CheckNewbieTaskCompletedRsp payload; receiveNewbieTaskReward
     * declares none.
     */
    @POST("Activities/checkNewbieTaskCompleted")
    Call<BaseRsp<CheckNewbieTaskCompletedRsp>> checkNewbieTaskCompleted();

    @POST("Activities/checkUserCompleteBaskIncomeTask")
    Call<BaseRsp<CheckUserCompleteBaskIncomeTaskRsp>> checkUserCompleteBaskIncomeTask();

    @POST("Activities/checkWithdraw")
    Call<BaseRsp<CheckWithdrawRsp>> checkWithdraw();

    @POST("Activities/checkWithdraw")
    Observable<BaseRsp<CheckWithdrawRsp>> checkWithdrawObservable();

    /**
     * ActivitiesApi turns this reply into its IsSuccess flag via enqueueSuccess.
     */
    @POST("Activities/doubleChineseOnlineReward")
    Call<BaseRsp<Object>> doubleChineseOnlineReward(@Body DoubleChineseOnlineRewardReq req);

    /**
     * Bodyless, like openBox; the two decode DoubleOpenBoxRsp and OpenBoxRsp respectively.
     */
    @POST("Activities/doubleOpenBox")
    Call<BaseRsp<DoubleOpenBoxRsp>> doubleOpenBox();

    @POST("Activities/fetchLuckWheel3Prize")
    Call<BaseRsp<LuckWheel3UserPrize>> fetchLuckWheel3Prize();

    /**
     * ActivitiesApi.foreknowScratchTicketResult passes every decoded envelope of this call on,
     * failed ones included.
     */
    @POST("Activities/foreknowScratchTicketResult")
    Call<BaseRsp<ForeknowScratchTicketResultRsp>> foreknowScratchTicketResult(@Body ForeknowScratchTicketResultReq req);

    @POST("Activities/getAppMarketCommentPrize")
    Call<BaseRsp<GetCommentPrizeRsp>> getAppMarketCommentPrize();

    @POST("Activities/getBoxNumber")
    Call<BaseRsp<BoxNumberDTO>> getBoxNumber();

    @POST("Activities/getBrowseStrategyPrize")
    Call<BaseRsp<GetBrowseStrategyPrizeRsp>> getBrowseStrategyPrize();

    /**
     * ActivitiesApi reads only the Int Price from this payload, and only from a successful reply.
     */
    @POST("Activities/getChineseOnlineReward")
    Call<BaseRsp<GetChineseOnlineRewardRsp>> getChineseOnlineReward(@Body GetChineseOnlineRewardReq req);

    /**
     * The game, invitation and lucky wheel lamp endpoints share the reply type
     * GetPrizeHorseraceLampsRsp.
     */
    @POST("Activities/getGamePrizeHorseraceLamps")
    Call<BaseRsp<GetPrizeHorseraceLampsRsp>> getGamePrizeHorseraceLamps();

    @POST("Activities/getInvitationPrizeHorseraceLamps")
    Call<BaseRsp<GetPrizeHorseraceLampsRsp>> getInvitationPrizeHorseraceLamps();

    @POST("Activities/getInvitationRankList")
    Call<BaseRsp<GetInvitationRankListRsp>> getInvitationRankList();

    /**
     * Declared as Call and Observable, both decoding GetJobCenterList.
     */
    @POST("Activities/getJobCenterList")
    Call<BaseRsp<GetJobCenterList>> getJobCenterList();

    @POST("Activities/getJobCenterList")
    Observable<BaseRsp<GetJobCenterList>> getJobCenterListObservable();

    /**
     * Same reply type as luckyWheel2WatchVideo; both Call forms feed ActivitiesApi's payload-only
     * callbacks.
     */
    @POST("Activities/getLuckyWheel2UserInfo")
    Call<BaseRsp<LuckyWheel2UserInfo>> getLuckyWheel2UserInfo();

    @POST("Activities/getLuckyWheel2UserInfo")
    Observable<BaseRsp<LuckyWheel2UserInfo>> getLuckyWheel2UserInfoObservable();

    @POST("Activities/getLuckyWheel3PrizeInfo")
    Call<BaseRsp<GetLuckyWheel3PrizeInfoRsp>> getLuckyWheel3PrizeInfo();

    @POST("Activities/getLuckyWheelPrizeHorseraceLamps")
    Call<BaseRsp<GetPrizeHorseraceLampsRsp>> getLuckyWheelPrizeHorseraceLamps();

    @POST("Activities/getMyApprenticeRankList")
    Call<BaseRsp<GetMyApprenticeRankListRsp>> getMyApprenticeRankList();

    @POST("Activities/getOpenCalendarReminderPrize")
    Call<BaseRsp<GetOpenCalendarReminderPrizeRsp>> getOpenCalendarReminderPrize();

    @POST("Activities/getScratchTicketIcons")
    Call<BaseRsp<GetScratchTicketIconsRsp>> getScratchTicketIcons();

    /**
     * Paged: replies with a BasePageRsp, and ActivitiesApi passes it on unfiltered.
     */
    @POST("Activities/getScratchTicketList")
    Call<BasePageRsp<ScratchTicketItemRsp>> getScratchTicketList(@Body ScratchTicketItemReq req);

    /**
     * A bare list inside BaseRsp rather than a page.
     */
    @POST("Activities/getSportTaskList")
    Call<BaseRsp<List<CommonTask>>> getSportTaskList();

    @POST("Activities/getTaskCenterList")
    Call<BaseRsp<GetTaskCenterList>> getTaskCenterList();

    @POST("Activities/getTaskCenterReward")
    Call<BaseRsp<GetTaskCenterRewardRsp>> getTaskCenterReward(@Body GetTaskCenterRewardReq req);

    @POST("Activities/getTodayTask")
    Call<BaseRsp<List<SameDayTaskDTO>>> getTodayTask();

    @POST("Activities/getUnCompletedDailyTask")
    Call<BaseRsp<GetDailyTaskDTO>> getUnCompletedDailyTask();

    /**
     * Call form; getWalkCoinObservable below posts the same GetWalkCoinReq to the same path.
     */
    @POST("Activities/getWalkCoin")
    Call<BaseRsp<Object>> getWalkCoin(@Body GetWalkCoinReq req);

    @POST("Activities/getWalkCoin")
    Observable<BaseRsp<Object>> getWalkCoinObservable(@Body GetWalkCoinReq req);

    @POST("Activities/getWalkCoinList")
    Call<BaseRsp<GetWalkCoinListRsp>> getWalkCoinList();

    @POST("Activities/getWalkCoinList")
    Observable<BaseRsp<GetWalkCoinListRsp>> getWalkCoinListObservable();

    @POST("Activities/getWithdrawRecordHorseraceLamps")
    Call<BaseRsp<GetWithdrawRecordHorseraceLampsRsp>> getWithdrawRecordHorseraceLamps();

    @POST("Activities/getWithdrawRecordHorseraceLamps")
    Observable<BaseRsp<GetWithdrawRecordHorseraceLampsRsp>> getWithdrawRecordHorseraceLampsObservable();

    /**
     * ActivitiesApi forwards this envelope only when IsSuccess is true.
     */
    @POST("Activities/insertIntervalIncentiveVideoRecord")
    Call<BaseRsp<Object>> insertIntervalIncentiveVideoRecord();

    /**
     * Paged like scratchTicketRewardLog; both reply with BasePageRsp.
     */
    @POST("Activities/luckyWheel2Log")
    Call<BasePageRsp<LuckyWheelRewardLog>> luckyWheel2Log(@Body LuckyWheel2LogReq req);

    @POST("Activities/luckyWheel2WatchVideo")
    Call<BaseRsp<LuckyWheel2UserInfo>> luckyWheel2WatchVideo();

    @POST("Activities/openBox")
    Call<BaseRsp<OpenBoxRsp>> openBox();

    /**
     * ActivitiesApi passes this envelope on whether or not IsSuccess is true.
     */
    @POST("Activities/openScratchTicket")
    Call<BaseRsp<OpenScratchTicketRsp>> openScratchTicket(@Body OpenScratchTicketReq req);

    @POST("Activities/openSystemNotice")
    Call<BaseRsp<Object>> openSystemNotice();

    @POST("Activities/receiveNewbieTaskReward")
    Call<BaseRsp<Object>> receiveNewbieTaskReward();

    /**
     * Shares SportTaskReq with startSportTask; both declare no typed payload.
     */
    @POST("Activities/receiveSportTaskReward")
    Call<BaseRsp<Object>> receiveSportTaskReward(@Body SportTaskReq req);

    /**
     * ActivitiesApi.reportShareTask reduces this reply to IsSuccess.
     */
    @POST("Activities/reportShareTask")
    Call<BaseRsp<Object>> reportShareTask();

    /**
     * Unlike runLuckyWheel2, the first wheel sends a RunLuckyWheelReq body.
     */
    @POST("Activities/runLuckyWheel")
    Call<BaseRsp<RunLuckyWheelRsp>> runLuckyWheel(@Body RunLuckyWheelReq req);

    @POST("Activities/runLuckyWheel2")
    Call<BaseRsp<LuckyWheel2Rsp>> runLuckyWheel2();

    /**
     * Its ScratchTicketRewardLogReq lists index before size, unlike the Account paging bodies.
     */
    @POST("Activities/scratchTicketRewardLog")
    Call<BasePageRsp<ScratchTicketRewardLog>> scratchTicketRewardLog(@Body ScratchTicketRewardLogReq req);

    @POST("Activities/startSportTask")
    Call<BaseRsp<Object>> startSportTask(@Body SportTaskReq req);
}
