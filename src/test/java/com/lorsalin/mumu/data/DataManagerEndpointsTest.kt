/*
 * Calls AdCampApiClientDataManager requests directly, with no screen involved, against the servers
 * started by ScreenTestSupport, and checks each answer against the user's state. One test signs in
 * through the QQ login and then runs reward, walk-coin, share, withdraw-check and feedback
 * requests in an order where later assertions depend on earlier ones. The other test checks status
 * codes from AccountApi without signing in. Callback-style requests become return values through
 * awaitCallback, and Observable ones are read with blockingFirst.
 */
package com.lorsalin.mumu.data

import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.fragment.ScreenTestSupport
import com.melnerex.apiclient.apis.adcamp.enums.FeelBackTopicType
import com.melnerex.apiclient.apis.adcamp.enums.IncentiveVideoType
import com.melnerex.apiclient.apis.adcamp.enums.RewardArticleType
import com.melnerex.apiclient.apis.adcamp.service.AccountApi
import com.melnerex.apiclient.awaitCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data manager's requests that no screen sends yet, against the adcamp replacement. */
@RunWith(RobolectricTestRunner::class)
class DataManagerEndpointsTest : ScreenTestSupport() {
    private val dm = AdCampApiClientDataManager

    @Test
    fun itsOtherRequestsAnswerFromTheUsersState() {
        // The requests below run after this sign-in, so their answers come from this user's state.
        assertTrue(dm.getUserBaseInfoByQQLogin("qq-open", "qq-token").blockingFirst())
        val score = awaitCallback { dm.reportScore(IncentiveVideoType.Pangolin, 50, it) }!!
        // The same score record can be doubled only once, so a second call with score.Id is
        // expected to answer false.
        assertEquals(true, awaitCallback { dm.incentiveVideoDoubleScore(score.Id, it) })
        assertEquals(false, awaitCallback { dm.incentiveVideoDoubleScore(score.Id, it) })
        assertEquals(20, awaitCallback { dm.getChineseOnlineReward("c1", "书", "第一章", it) })
        assertEquals(true, awaitCallback { dm.doubleChineseOnlineReward("c1", it) })
        assertNotNull(awaitCallback<Unit> { done -> dm.getBrowseStrategyPrize { done(Unit) } })
        assertTrue(dm.getWalkCoin(0).blockingFirst().IsSuccess)
        // The walk coin at index 0 works the same way: the first claim succeeds and a repeat does
        // not.
        assertFalse(dm.getWalkCoin(0).blockingFirst().IsSuccess)
        assertNotNull(dm.getWalkCoinList().blockingFirst())
        assertEquals(250L, AccountApi.accountService.getUserAccountInfoObservable().blockingFirst().BusParam!!.userGoldCoinBalance)
        // A browse reward is doubled by its log id: this user has none.
        assertFalse(awaitCallback { dm.doubleTimerReward(RewardArticleType.News, 1, it) }!!.IsSuccess)
        assertEquals(true, awaitCallback { dm.reportShareTask(it) })
        assertEquals(true, awaitCallback { dm.setForceTaskOn(it) })
        assertNotNull(dm.checkWithdraw().blockingFirst())
        assertEquals(0, awaitCallback { dm.getFeelBackNotReadCount(it) })
        awaitCallback<Unit> { done -> dm.addFeelBack(FeelBackTopicType.Task, "步数没到账", emptyList()) { done(Unit) } }
        // The unread count goes from 0 to 1 only because of the feedback added just above, so
        // these three lines must stay in this order.
        assertEquals(1, awaitCallback { dm.getFeelBackNotReadCount(it) })
    }

    @Test
    fun aPathNotServedAnswers404AlsoToALoggedOutCaller() {
        // No one is signed in here, since the @Before step logs out. The unserved path gives an
        // HTTP 404, while the served account path gives its 401 in the body's Code.
        assertEquals(404, AccountApi.accountService.checkHuoDong().execute().code())
        assertEquals(401, AccountApi.accountService.getUserAccountInfo().execute().body()!!.Code)
    }
}
