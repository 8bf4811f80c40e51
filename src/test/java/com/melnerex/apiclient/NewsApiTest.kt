/*
 * Tests the news API client against the stub servers; each test starts them and reports the
 * network as up unless it says otherwise. One test reads a row's details back through the callback
 * form. The other shows that with no network the callback still answers, with NetWorkUnavailable,
 * and the interceptor sees the same code.
 */
package com.melnerex.apiclient

import com.melnerex.apiclient.apis.news.ApiConfig
import com.melnerex.apiclient.apis.news.enums.BaseRspCode
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.apiclient.apis.news.enums.UserSexType
import com.melnerex.apiclient.apis.news.models.BaseRsp
import com.melnerex.apiclient.apis.news.models.GetNewArticleDetailsReqDTO
import com.melnerex.apiclient.apis.news.models.GetNewArticleRowsReqDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleCategoryReq
import com.melnerex.apiclient.apis.news.service.NewsArticleApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.TestServers

@RunWith(RobolectricTestRunner::class)
class NewsApiTest {
    @Before
    fun setUp() {
        TestServers.start()
        ApiConfig.getInstance().setCheckNetWork { true }
    }

    @After
    fun tearDown() = TestServers.stop()

    /**
     * Fetches one page of four rows in the given category through the blocking Observable form;
     * the other request fields stay fixed.
     */
    private fun rows(page: Int, category: NewsCategoryType) = NewsArticleApi.getNewsArticleService()
        .getRowsObservable(GetNewArticleRowsReqDTO(page, 4, category, "2026-12-15 00:00:00", 0, UserSexType.Unknown))
        .blockingFirst()

    @Test
    fun detailsOfARowReadBackThroughTheCallbackForm() {
        val row = rows(1, NewsCategoryType.Technology).rows!!.first()
        val details = awaitCallback { NewsArticleApi.getDetails(GetNewArticleDetailsReqDTO(row.id), it) }!!.BusParam!!
        assertEquals(row.title, details.title)
        assertEquals(NewsCategoryType.Technology, details.newsCategory)
        // A details request for id 999 still answers through the callback, with IsSuccess false.
        assertFalse(awaitCallback { NewsArticleApi.getDetails(GetNewArticleDetailsReqDTO(999), it) }!!.IsSuccess)
    }

    @Test
    fun noNetworkReachesTheInterceptorAsNetWorkUnavailable() {
        val intercepted = mutableListOf<BaseRsp<*>>()
        ApiConfig.getInstance().responseBodyInterceptor = { intercepted.add(it) }
        // The check is turned off after the interceptor is set, so the NetWorkUnavailable answer
        // passes through the interceptor exactly once, as the list of codes shows.
        ApiConfig.getInstance().setCheckNetWork { false }
        val rsp = awaitCallback { NewsArticleApi.getCategories(NewsArticleCategoryReq(UserSexType.Unknown), it) }!!
        assertEquals(BaseRspCode.NetWorkUnavailable.value, rsp.Code)
        assertEquals(listOf(BaseRspCode.NetWorkUnavailable.value), intercepted.map { it.Code })
    }
}
