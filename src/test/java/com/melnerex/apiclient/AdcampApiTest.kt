package com.melnerex.apiclient

import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.enums.BaseRspCode
import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicType
import com.melnerex.apiclient.apis.adcamp.enums.IncentiveVideoType
import com.melnerex.apiclient.apis.adcamp.enums.MessageClassification
import com.melnerex.apiclient.apis.adcamp.enums.SameDayTaskActivityType
import com.melnerex.apiclient.apis.adcamp.enums.ThirdPaymentChannel
import com.melnerex.apiclient.apis.adcamp.enums.WithdrawState
import com.melnerex.apiclient.apis.adcamp.models.AddFeelBackReq
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.models.BindInvitationCodeReq
import com.melnerex.apiclient.apis.adcamp.models.ChanngeGoldToRmbReq
import com.melnerex.apiclient.apis.adcamp.models.ForeknowScratchTicketResultReq
import com.melnerex.apiclient.apis.adcamp.models.LaunchActivityWithdrawalReq
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2LogReq
import com.melnerex.apiclient.apis.adcamp.models.LuckyWheel2Rsp
import com.melnerex.apiclient.apis.adcamp.models.OpenScratchTicketReq
import com.melnerex.apiclient.apis.adcamp.models.QuickGetMessageReq
import com.melnerex.apiclient.apis.adcamp.models.ReportScoreReq
import com.melnerex.apiclient.apis.adcamp.models.ReportScoreRsp
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketItemReq
import com.melnerex.apiclient.apis.adcamp.models.ScratchTicketRewardLogReq
import com.melnerex.apiclient.apis.adcamp.models.SetWeChatAccountInfoReq
import com.melnerex.apiclient.apis.adcamp.models.SubmitWithdrawReq
import com.melnerex.apiclient.apis.adcamp.models.UserGoldCoinFlowAmountListReq
import com.melnerex.apiclient.apis.adcamp.models.UserWithdrawDetailsReq
import com.melnerex.apiclient.apis.adcamp.models.WithdrawListReq
import com.melnerex.apiclient.apis.adcamp.service.AccountApi
import com.melnerex.apiclient.apis.adcamp.service.ActivitiesApi
import com.melnerex.apiclient.apis.adcamp.service.ActivityWithdrawalApi
import com.melnerex.apiclient.apis.adcamp.service.DailyCheckApi
import com.melnerex.apiclient.apis.adcamp.service.IncentiveVideoApi
import com.melnerex.apiclient.apis.adcamp.service.InvitationApi
import com.melnerex.apiclient.apis.adcamp.service.MessageApi
import com.melnerex.apiclient.apis.adcamp.service.UserFeelBackApi
import com.melnerex.apiclient.apis.adcamp.service.WithdrawApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.TestServers

@RunWith(RobolectricTestRunner::class)
class AdcampApiTest {
    private val intercepted = mutableListOf<BaseRsp<*>>()

    @Before
    fun setUp() {
        TestServers.start()
        ApiConfig.instance.responseBodyInterceptor = { intercepted.add(it) }
        ApiConfig.instance.checkNetWork = { true }
    }

    @After
    fun tearDown() = TestServers.stop()

    @Test
    fun weChatLoginMakesOneUserPerOpenIdWhoseBaseInfoReadsBack() {
        val first = login("open-a")
        assertEquals(first, login("open-a"))
        val info = awaitCallback { AccountApi.getUserBaseInfo(callback = it) }!!.BusParam!!
        assertEquals(first, info.Id)
        assertNotEquals(first, login("open-b"))
        assertTrue(runBlocking { AccountApi.loginOut() }.IsSuccess)
        assertEquals(BaseRspCode.Unauthorization.value, runBlocking { AccountApi.getUserBaseInfo() }.Code)
    }

    @Test
    fun exchangeMovesGoldToCashAtTheSettingsRate() {
        login("open-a")
        val envelope = awaitCallback { AccountApi.receiveNoviceUserRedEnvelope(it) }!!.BusParam!!
        assertEquals(300.0, envelope.getPrice, 0.0)
        assertFalse(awaitCallback { AccountApi.receiveNoviceUserRedEnvelope(it) }!!.IsSuccess)
        assertTrue(AccountApi.accountService.channgeGoldToRmbObservable(ChanngeGoldToRmbReq(200)).blockingFirst().IsSuccess)
        assertFalse(awaitCallback { AccountApi.channgeGoldToRmb(ChanngeGoldToRmbReq(101), it) }!!.IsSuccess)
        val account = AccountApi.accountService.getUserAccountInfoObservable().blockingFirst().BusParam!!
        assertEquals(100L, account.userGoldCoinBalance)
        assertEquals(0.02, account.userBalance, 1e-9)
        val flows = AccountApi.accountService.getUserGoldCoinFlowAmountListObservable(UserGoldCoinFlowAmountListReq(1, 1))
            .blockingFirst()
        assertEquals(-200L, flows.rows!!.single().onPrice)
        assertTrue(flows.hasNext)
    }

    @Test
    fun commentPrizeIsPaidOnceAndLeavesTheJobCentre() {
        login("open-a")
        fun newGuyTypes() = ActivitiesApi.activitiesService.getJobCenterListObservable().blockingFirst()
            .BusParam!!.newGuyTask.newGuyTasks.map { it.urlType }
        assertTrue(SameDayTaskActivityType.SearchTask in newGuyTypes())
        assertEquals(200.0, awaitCallback { ActivitiesApi.getAppMarketCommentPrize(it) }!!.Price, 0.0)
        assertFalse(SameDayTaskActivityType.SearchTask in newGuyTypes())
        assertNull(awaitCallback { ActivitiesApi.getAppMarketCommentPrize(it) })
        assertTrue(ActivitiesApi.activitiesService.checkAppAppMarketCommentObservable().blockingFirst().BusParam!!.alreadyCommented)
    }

    @Test
    fun scratchTicketOpensOnlyWithTheForeknownCode() {
        login("open-a")
        val result = awaitCallback { ActivitiesApi.foreknowScratchTicketResult(ForeknowScratchTicketResultReq(1), it) }!!.BusParam!!
        val wrong = OpenScratchTicketReq(1, result.ProjectPrizeId, result.Code + "x")
        assertFalse(awaitCallback { ActivitiesApi.openScratchTicket(wrong, it) }!!.IsSuccess)
        val open = OpenScratchTicketReq(1, result.ProjectPrizeId, result.Code)
        assertTrue(awaitCallback { ActivitiesApi.openScratchTicket(open, it) }!!.IsSuccess)
        assertFalse(awaitCallback { ActivitiesApi.openScratchTicket(open, it) }!!.IsSuccess)
        val tickets = awaitCallback { ActivitiesApi.getScratchTicketList(ScratchTicketItemReq(1, 20), it) }!!.rows!!
        assertEquals(1, tickets.first { it.id == 1 }.remainingTimes)
        assertEquals(1, awaitCallback { ActivitiesApi.scratchTicketRewardLog(ScratchTicketRewardLogReq(1, 20), it) }!!.rows!!.size)
    }

    @Test
    fun luckyWheelSpinsWhileTimesRemainAndLogsEachPrize() {
        login("open-a")
        val spins = generateSequence { awaitCallback<LuckyWheel2Rsp> { ActivitiesApi.runLuckyWheel2(it) } }.toList()
        assertEquals(listOf(2, 1, 0), spins.map { it.RemainingTimes })
        assertEquals(1, ActivitiesApi.activitiesService.getLuckyWheel2UserInfoObservable().blockingFirst().BusParam!!.WithdrawCardNum)
        assertEquals(3, awaitCallback { ActivitiesApi.luckyWheel2Log(LuckyWheel2LogReq(1, 20), it) }!!.rows!!.size)
    }

    @Test
    fun watchVideoSignInCountsOncePerDay() {
        login("open-a")
        val service = DailyCheckApi.dailyCheckService
        assertTrue(service.watchVideoSignInObservable().blockingFirst().IsSuccess)
        assertFalse(service.watchVideoSignInObservable().blockingFirst().IsSuccess)
        val info = service.getTodayWatchVideoSignInInfoObservable().blockingFirst().BusParam!!
        assertTrue(info.todayIsSignIn)
        assertEquals(1, info.signInDayCount)
        assertEquals(2, info.futureSignInInfos.first().dayOrder)
    }

    @Test
    fun reportScoreAnswersZeroOnceTheDaysQuotaIsUsed() {
        login("open-a")
        var next = awaitCallback<ReportScoreRsp> {
            IncentiveVideoApi.reportScore(ReportScoreReq(IncentiveVideoType.Pangolin, "x", 0), it)
        }!!.nextScore
        var reports = 0
        while (next > 0) {
            next = awaitCallback<ReportScoreRsp> {
                IncentiveVideoApi.reportScore(ReportScoreReq(IncentiveVideoType.Pangolin, "x", next), it)
            }!!.nextScore
            reports++
        }
        assertEquals(5, reports)
        assertEquals(250L, AccountApi.accountService.getUserAccountInfoObservable().blockingFirst().BusParam!!.userGoldCoinBalance)
    }

    @Test
    fun withdrawalNeedsAnAccountAndLowersCash() {
        login("open-a")
        awaitCallback { AccountApi.receiveNoviceUserRedEnvelope(it) }
        AccountApi.accountService.channgeGoldToRmbObservable(ChanngeGoldToRmbReq(300)).blockingFirst()
        val service = WithdrawApi.withdrawService
        assertFalse(service.submitWithdrawApply2Observable(SubmitWithdrawReq(0.02, ThirdPaymentChannel.WeChatPay)).blockingFirst().IsSuccess)
        assertTrue(service.setWeChatAccountInfoObservable(SetWeChatAccountInfoReq("张三", "wx-1")).blockingFirst().IsSuccess)
        assertEquals("wx-1", service.getUserWithdrawAccountInfoObservable().blockingFirst().BusParam!!.weChatAccount)
        assertFalse(service.submitWithdrawApply2Observable(SubmitWithdrawReq(0.05, ThirdPaymentChannel.WeChatPay)).blockingFirst().IsSuccess)
        val id = service.submitWithdrawApply2Observable(SubmitWithdrawReq(0.02, ThirdPaymentChannel.WeChatPay)).blockingFirst().BusParam!!.Id
        val details = service.getUserWithdrawDetailsObservable(UserWithdrawDetailsReq(id)).blockingFirst().BusParam!!
        assertEquals(WithdrawState.Auditing, details.cashState)
        assertEquals(0.02, details.amountToCredit, 1e-9)
        assertEquals(id, service.getUserWithdrawListObservable(WithdrawListReq(10, 1)).blockingFirst().rows!!.single().id)
        assertEquals(0.01, AccountApi.accountService.getUserAccountInfoObservable().blockingFirst().BusParam!!.userBalance, 1e-9)
    }

    @Test
    fun anInvitationCodeBindsOnceToAnotherUser() {
        login("open-a")
        val code = awaitCallback { InvitationApi.getInvitationBaseInfo(it) }!!.InvitationCode!!
        assertEquals(false, awaitCallback { InvitationApi.bindInvitationCode(BindInvitationCodeReq(code), it) })
        login("open-b")
        assertEquals(true, awaitCallback { InvitationApi.bindInvitationCode(BindInvitationCodeReq(code), it) })
        assertEquals(false, awaitCallback { InvitationApi.bindInvitationCode(BindInvitationCodeReq(code), it) })
        login("open-a")
        assertEquals(1, awaitCallback { InvitationApi.getInvitationBaseInfo(it) }!!.ApprenticeCount)
    }

    @Test
    fun activityWithdrawalWaitsForItsRules() {
        login("open-a")
        val service = ActivityWithdrawalApi.activityWithdrawalService
        val item = service.getActivityWithdrawalListObservable().blockingFirst().BusParam!!.single()
        assertTrue(item.Rules.any { it.finshedTaskCount < it.finshTaskCount })
        WithdrawApi.withdrawService.setWeChatAccountInfoObservable(SetWeChatAccountInfoReq("张三", "wx-1")).blockingFirst()
        val rsp = service.launchActivityWithdrawalObservable(LaunchActivityWithdrawalReq(item.Id, ThirdPaymentChannel.WeChatPay)).blockingFirst()
        assertFalse(rsp.IsSuccess)
        assertTrue(service.checkUserCanWithdrawalObservable().blockingFirst().BusParam!!.CanWithdrawal)
    }

    @Test
    fun feedbackIsKeptAndAnsweredByAnUnreadMessage() {
        login("open-a")
        assertNull(awaitCallback { UserFeelBackApi.addFeelBack(AddFeelBackReq(FeelBackTopicType.Task, " ", null, null, null), it) })
        assertTrue(awaitCallback { UserFeelBackApi.addFeelBack(AddFeelBackReq(FeelBackTopicType.Task, "任务没到账", null, null, null), it) }!!.IsSuccess)
        val messages = MessageApi.messageService.quickGetMessageObservable(QuickGetMessageReq(3, MessageClassification.SysMessage)).blockingFirst().BusParam!!
        assertEquals(2, messages.size)
        assertTrue(messages.none { it.HaveRead })
        assertTrue(messages.first().messageContent!!.contains("反馈"))
    }

    @Test
    fun nonSuccessReachesTheInterceptorAndANon2xxReplyNoCallback() {
        assertEquals(BaseRspCode.Unauthorization.value, awaitCallback { AccountApi.getUserBaseInfo(callback = it) }!!.Code)
        assertEquals(listOf(BaseRspCode.Unauthorization.value), intercepted.map { it.Code })
        login("open-a")
        assertNull(awaitCallback { AccountApi.welcomeAward(it) })
    }

    @Test
    fun noNetworkAnswersNetWorkUnavailableWithoutACall() {
        ApiConfig.instance.checkNetWork = { false }
        val rsp = AccountApi.accountService.getUserBaseInfoObservable().blockingFirst()
        assertEquals(BaseRspCode.NetWorkUnavailable.value, rsp.Code)
        assertFalse(rsp.isSuccess)
    }
}
